/*
 * Picks replacement CDN hosts for a stream url. dispatchUrl refreshes the host list at most once
 * per REFRESH_INTERVAL_MS through queryDispatch, which sends currentUrl to a dispatch server and
 * hands the JSON reply to parseDomains. It then hands out the next unused host and rewrites the
 * url with it. shouldDispatch judges from an error code and the last url whether switching hosts
 * is worth trying. currentUrl, domains and lastRefreshTime are instance state shared by these
 * methods, and dispatchUrl sets currentUrl before any query.
 */
package com.talmerex.MediaPlayer;

import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CdnDispatcher {
    /**
     * One candidate host. used becomes true once dispatchUrl hands it out, and it stays true until
     * a refresh builds a new list.
     */
    public class DomainEntry {
        String domain;
        Boolean used;

        public DomainEntry(String domain, Boolean used) {
            this.domain = domain;
            this.used = used;
        }
    }

    final static String TAG = "CDNIntelliDispatch";

    final static int CONNECT_TIMEOUT_MS = 1000;
    final static int READ_TIMEOUT_MS = 1000;
    final static int REFRESH_INTERVAL_MS = 300 * 1000;
    private final static String KEY_DISPATCH_LIST = "dispatchList";

    private String currentUrl;

    /**
     * Zero makes the first dispatchUrl call always query, since any current clock time minus zero
     * exceeds the five-minute interval.
     */
    private long lastRefreshTime = 0;

    private List domains = null;
    private String cachedUrl = null;

    public CdnDispatcher(String url) {
        this.currentUrl = url;
    }

    /**
     * Replaces domains with a fresh list of unused entries built from the dispatchList array.
     * Entries that occur as a substring of currentUrl are skipped, so the current host is not
     * offered again. A missing key or malformed JSON is caught before the list is replaced, which
     * keeps the old list. An error inside the loop leaves a partly filled new list.
     */
    private void parseDomains(String jsonStr) {
        if (jsonStr == null || jsonStr.length() <= 0) {
            return;
        }

        JSONArray array;
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            array = jsonObj.getJSONArray(KEY_DISPATCH_LIST);
            if (array == null) {
                return;
            }

            domains = new ArrayList();
            DomainEntry entry;

            for (int i = 0; i < array.length(); ++i) {
                if (currentUrl.contains(array.getString(i))) {
                    continue;
                }

                entry = new DomainEntry(array.getString(i), false);
                Log.d(TAG, "domain(" + i + ")=" + array.getString(i));
                domains.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the url with its host replaced by the next unused dispatch domain.
     */
    public String dispatchUrl(String dispatchUrl, String url) {
        Log.d(TAG, "DispatchCDNDomain url=" + url);
        if (dispatchUrl == null || url == null) {
            return url;
        }

        currentUrl = url;

        // query from server
        long curTime = System.currentTimeMillis();
        if ((curTime - lastRefreshTime) > REFRESH_INTERVAL_MS) {
            queryDispatch(dispatchUrl);
            // Set even when the query fails, so a failed query is not repeated until the interval
            // has passed again.
            lastRefreshTime = curTime;
        }

        if (domains == null || domains.size() == 0) {
            return null; // indicate that no domain is available
        }

        String minorDomain = null;
        DomainEntry entry;
        // First-fit scan. Each host is handed out once, and after all are used the method returns
        // null until the next refresh replaces the list.
        for (int i = 0; i < domains.size(); ++i) {
            entry = (DomainEntry) domains.get(i);
            if (entry.used == false) {
                minorDomain = entry.domain;
                entry.used = true;
                break;
            }
        }

        if (minorDomain == null) {
            return null;
        }

        // generate new url
        String newUrl;
        String prefix = url.substring(0, url.indexOf("//"));
        String suffix = url.substring(url.indexOf("."));
        newUrl = prefix + "//" + minorDomain + suffix.substring(suffix.indexOf("/"));

        Log.d(TAG, "DispatchCDNDomain newurl=" + newUrl);

        return newUrl;

    }

    /**
     * The code is tested against fixed inclusive ranges. Example: 10450 and 100010 give true,
     * while 100004 and 100015 give false.
     */
    public boolean shouldDispatch(int errno) {
        Log.d(TAG, "isNeedDispatch errro code=" + errno);
        // Only rtmp urls are redispatched. A currentUrl shorter than 7 characters returns false.
        if (!(currentUrl.regionMatches(true, 0, "rtmp://", 0, 7))) {
            return false;
        }

        return (errno >= 10400 && errno <= 10599) ||
                (errno >= 100002 && errno <= 100003) ||
                (errno >= 100008 && errno <= 100014) ||
                (errno == 100005) ||
                (errno == 100016);
    }

    /**
     * Appends the percent-encoded currentUrl as the url query parameter and limits connect and
     * each read to one second. On HTTP 200 it joins the reply lines with newlines and passes them
     * to parseDomains. Callers get the outcome only through domains, since the returned value is
     * null on every path.
     */
    public String queryDispatch(String dispatchUrl) {

        StringBuilder sbUrl = new StringBuilder(dispatchUrl);
        sbUrl.append("?url=").append(Uri.encode(currentUrl));
        Log.d(TAG, "Dispatch query url=" + sbUrl);

        HttpURLConnection conn = null;
        try {
            URL queryUrl = new URL(sbUrl.toString());
            conn = (HttpURLConnection) queryUrl.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            // getInputStream throws IOException for error statuses, so those replies land in the
            // catch below instead of the status check.
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String result = "";
                String line;
                while ((line = br.readLine()) != null) {
                    result += line + "\n";
                }
                Log.d(TAG, "Dispatch query result=" + result);
                parseDomains(result);
            }
            isr.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Case-insensitive prefix test, the same one shouldDispatch applies to currentUrl.
     */
    public static boolean isRtmpUrl(String url) {
        if (url == null) {
            return false;
        }
        // A non-null url shorter than 7 characters returns false.
        if (url.regionMatches(true, 0, "rtmp://", 0, 7)) {
            return true;
        }
        return false;
    }
}
