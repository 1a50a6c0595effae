/*
 * Stand-in backend (stand-in for the real media servers / CDN that serve the streams the content
 * API hands out): every play URL of the catalogue and the HMVOD data (media/<asset>/<episode>.m3u8,
 * media/live/<channel>.m3u8, media/hmvod/<program>/<episode>.m3u8,
 * media/game/<game>.m3u8, a game's trailer) is an HLS media playlist this server writes, as long as the
 * episode's duration in the data, whose segments are ADTS (AAC-LC, 8 kHz mono) frames of silence
 * it makes, after the ID3 timestamp tag HLS packed audio carries. An HMVOD episode of a program
 * that names its languages is a master playlist instead: an audio rendition per language and a
 * WebVTT subtitle rendition per subtitle language (media/hmvod/<program>/<episode>/audio-<lang>.m3u8,
 * subtitles-<lang>.m3u8), each a media playlist of the same length, the subtitles one cue a
 * segment (the program's title and the time). A live channel's playlist is a window of the last
 * segments by the server's clock. A stream the data does not hold (no such asset, episode,
 * channel or program; an episode with no duration, whose media is not up yet) answers 404. An
 * HMVOD program's thumbnail sheets (media/hmvod/<program>/pre_<n>.jpg, its previewURL the base)
 * are plain-colour JPEGs it writes, as many as the program's length fills.
 */
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

public final class MediaEndpoints implements Endpoints.Part {

    static final int SAMPLE_RATE = 8000;
    /** AAC frames hold 1024 samples: 128 ms at 8 kHz. */
    static final long FRAME_US = 1024L * 1_000_000L / SAMPLE_RATE;
    static final int FRAMES_PER_SEGMENT = 50;
    static final int LIVE_WINDOW = 3;
    /** A silent raw data block: one channel element (gain 0, no bands), then the end element. */
    private static final byte[] SILENCE = {0x00, 0x00, 0x00, 0x07};
    /** The ID3 tag before each segment: its header, a PRIV frame's header, its owner and the 8-byte timestamp. */
    static final int ID3_LENGTH = 10 + 10 + 45 + 8;
    /** A thumbnail sheet as the HMVOD player cuts it: 12 x 10 tiles of 213 x 120 px, one per 10 s. */
    static final int SHEET_COLUMNS = 12, SHEET_ROWS = 10, TILE_WIDTH = 213, TILE_HEIGHT = 120, TILE_SECONDS = 10;

    @Override
    public void register(Endpoints e) {
        e.on("media", "*", MediaEndpoints::media);
    }

    /**
     * A stream's playlist ("<key>.m3u8") or its segment n ("<key>-<n>.aac"; a subtitle
     * rendition's "<key>-<n>.vtt"). An HMVOD episode whose program names its languages answers a
     * master playlist of its renditions instead.
     */
    static Reply media(Req req) throws IOException {
        String path = req.path;
        if (path.endsWith(".jpg")) return thumbnails(path);
        boolean playlist = path.endsWith(".m3u8");
        int dash = path.lastIndexOf('-');
        if (!playlist && !((path.endsWith(".aac") || path.endsWith(".vtt")) && dash > path.lastIndexOf('/'))) return Reply.status(404, "no such stream");
        String key = playlist ? path.substring(0, path.length() - 5) : path.substring(0, dash);
        long seconds = seconds(key);
        if (seconds == 0) return Reply.status(404, "no such stream");
        String[] part = key.split("/");
        JsonObject program = part.length >= 3 && part[0].equals("hmvod") ? HomeEndpoints.program(part[1]) : null;
        if (playlist && part.length == 3 && program != null && program.has("audio")) return master(part[2], program);
        boolean subtitles = part.length == 4 && part[3].startsWith("subtitles-");
        String ext = subtitles ? ".vtt" : ".aac";
        if (!playlist && !path.endsWith(ext)) return Reply.status(404, "no such segment");
        long frames = seconds < 0 ? Long.MAX_VALUE : seconds * SAMPLE_RATE / 1024;
        long segments = seconds < 0 ? Long.MAX_VALUE : (frames + FRAMES_PER_SEGMENT - 1) / FRAMES_PER_SEGMENT;
        String name = key.substring(key.lastIndexOf('/') + 1);
        if (playlist) {
            long first = 0;
            if (seconds < 0) {
                long segmentMs = FRAME_US * FRAMES_PER_SEGMENT / 1000;
                first = Math.max(0, (Backend.now() - DetailEndpoints.SCHEDULE_ANCHOR) / segmentMs - LIVE_WINDOW);
                segments = first + LIVE_WINDOW;
            }
            StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                    .append((FRAME_US * FRAMES_PER_SEGMENT + 999_999) / 1_000_000).append("\n#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
            if (seconds > 0) m3u8.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (long n = first; n < segments; n++) {
                long count = Math.min(FRAMES_PER_SEGMENT, frames - n * FRAMES_PER_SEGMENT);
                m3u8.append(String.format("#EXTINF:%.3f,\n%s-%d%s\n", count * FRAME_US / 1e6, name, n, ext));
            }
            if (seconds > 0) m3u8.append("#EXT-X-ENDLIST\n");
            return new Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
        }
        long n;
        try {
            n = Long.parseLong(path.substring(dash + 1, path.length() - 4));
        } catch (NumberFormatException e) {
            return Reply.status(404, "no such segment");
        }
        if (n < 0 || n >= segments) return Reply.status(404, "no such segment");
        int count = (int) Math.min(FRAMES_PER_SEGMENT, frames - n * FRAMES_PER_SEGMENT);
        if (subtitles) return new Reply(200, "text/vtt", webvtt(HomeEndpoints.name(program, "title", part[3].equals("subtitles-en")), n, count));
        return new Reply(200, "audio/aac", adts(n * FRAMES_PER_SEGMENT, count));
    }

    /**
     * The master playlist of an HMVOD episode ("hmvod/<program>/<episode>") whose program names
     * its audio languages ("audio": code to name) and subtitle languages ("subtitles"): an
     * AUDIO rendition per audio language and a WebVTT SUBTITLES rendition per subtitle language,
     * the first of each the default, each its own media playlist under "<episode>/"; the one
     * variant is the audio (no picture on this server), whose own stream is the first language's.
     */
    static Reply master(String episode, JsonObject p) {
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n");
        String variant = null;
        for (Map.Entry<String, JsonElement> a : p.getAsJsonObject("audio").entrySet()) {
            String uri = episode + "/audio-" + a.getKey() + ".m3u8";
            m3u8.append(String.format("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"%s\",NAME=\"%s\",DEFAULT=%s,AUTOSELECT=YES,URI=\"%s\"\n",
                    a.getKey(), a.getValue().getAsString(), variant == null ? "YES" : "NO", uri));
            if (variant == null) variant = uri;
        }
        boolean subtitles = false;
        if (p.has("subtitles")) {
            for (Map.Entry<String, JsonElement> s : p.getAsJsonObject("subtitles").entrySet()) {
                m3u8.append(String.format("#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"subtitles\",LANGUAGE=\"%s\",NAME=\"%s\",DEFAULT=%s,AUTOSELECT=YES,URI=\"%s/subtitles-%s.m3u8\"\n",
                        s.getKey(), s.getValue().getAsString(), subtitles ? "NO" : "YES", episode, s.getKey()));
                subtitles = true;
            }
        }
        long bandwidth = (FRAMES_PER_SEGMENT * (7L + SILENCE.length) + ID3_LENGTH) * 8 * 1_000_000 / (FRAMES_PER_SEGMENT * FRAME_US) + 1;
        m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(bandwidth).append(",CODECS=\"mp4a.40.2\",AUDIO=\"audio\"")
                .append(subtitles ? ",SUBTITLES=\"subtitles\"" : "").append('\n').append(variant).append('\n');
        return new Reply(200, "application/vnd.apple.mpegurl", m3u8.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A subtitle segment of count frames from frame segment * FRAMES_PER_SEGMENT: one cue over it, the title and its start. */
    static byte[] webvtt(String title, long segment, int count) {
        long startMs = segment * FRAMES_PER_SEGMENT * FRAME_US / 1000, endMs = startMs + count * FRAME_US / 1000;
        String cue = "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:0,LOCAL:00:00:00.000\n\n" + vttTime(startMs) + " --> " + vttTime(endMs) + "\n"
                + title + " " + vttTime(startMs).substring(0, 8) + "\n";
        return cue.getBytes(StandardCharsets.UTF_8);
    }

    static String vttTime(long ms) {
        return String.format("%02d:%02d:%02d.%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /** The stream's length in seconds from the data: -1 for a live channel, 0 when there is no such stream. */
    static long seconds(String key) {
        String[] part = key.split("/");
        if (part.length == 2 && part[0].equals("live")) {
            return Catalogue.find("liveChannels", "channelId", part[1]) != null ? -1 : 0;
        }
        if (part.length == 2 && part[0].equals("game")) {
            JsonObject game = Catalogue.find("games", "gameId", part[1]);
            return game != null && game.has("trailer") ? 60 : 0;
        }
        if ((part.length == 3 || part.length == 4) && part[0].equals("hmvod")) {
            JsonObject p = HomeEndpoints.program(part[1]);
            if (p == null) return 0;
            // a rendition ("audio-<language>", "subtitles-<language>") of a language the program names
            if (part.length == 4) {
                int dash = part[3].indexOf('-');
                String kind = dash > 0 ? part[3].substring(0, dash) : "";
                if (!(kind.equals("audio") || kind.equals("subtitles")) || !p.has("audio") || !p.has(kind)
                        || !p.getAsJsonObject(kind).has(part[3].substring(dash + 1))) return 0;
            }
            long minutes = Long.parseLong(Catalogue.str(p, "duration", "1"));
            int episodes = p.has("episodes") ? p.get("episodes").getAsInt() : 1;
            return part[2].matches("[1-9][0-9]*") && Integer.parseInt(part[2]) <= episodes ? minutes * 60 : 0;
        }
        JsonObject asset = part.length == 2 ? Catalogue.find("assets", "assetId", part[0]) : null;
        if (asset == null) return 0;
        for (JsonElement i : asset.getAsJsonArray("items")) {
            JsonObject item = i.getAsJsonObject();
            if (Catalogue.str(item, "episode", "").equals(part[1])) return item.has("duration") ? item.get("duration").getAsLong() : 0;
        }
        return 0;
    }

    /** An HMVOD program's thumbnail sheet n ("hmvod/<program>/pre_<n>.jpg"); 404 past the program's length. */
    static Reply thumbnails(String path) throws IOException {
        String[] part = path.split("/");
        JsonObject p = part.length == 3 && part[0].equals("hmvod") && part[2].matches("pre_[0-9]{1,6}\\.jpg") ? HomeEndpoints.program(part[1]) : null;
        if (p == null) return Reply.status(404, "no such picture");
        int n = Integer.parseInt(part[2].substring(4, part[2].length() - 4));
        if ((long) n * SHEET_COLUMNS * SHEET_ROWS * TILE_SECONDS >= Long.parseLong(Catalogue.str(p, "duration", "1")) * 60) {
            return Reply.status(404, "past the program's end");
        }
        BufferedImage sheet = new BufferedImage(SHEET_COLUMNS * TILE_WIDTH, SHEET_ROWS * TILE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) sheet.getRaster().getDataBuffer()).getData(), (part[1] + n).hashCode() | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(sheet, "jpg", out);
        return new Reply(200, "image/jpeg", out.toByteArray());
    }

    /**
     * A packed audio segment of count ADTS frames from frame first: the ID3 PRIV tag HLS puts
     * before packed audio (the 90 kHz timestamp of its first frame), then each frame's 7-byte
     * header (MPEG-4, no CRC, AAC-LC, 8 kHz, mono) and the silent block.
     */
    static byte[] adts(long first, int count) {
        int length = 7 + SILENCE.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] owner = "com.apple.streaming.transportStreamTimestamp\0".getBytes(StandardCharsets.US_ASCII);
        int frame = owner.length + 8;
        out.write(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frame), 'P', 'R', 'I', 'V', 0, 0, 0, (byte) frame, 0, 0}, 0, 20);
        out.write(owner, 0, owner.length);
        long pts = first * 1024 * 90_000 / SAMPLE_RATE & 0x1_FFFF_FFFFL;
        for (int i = 7; i >= 0; i--) out.write((int) (pts >> (8 * i)));
        for (int i = 0; i < count; i++) {
            out.write(0xFF);
            out.write(0xF1);
            out.write((1 << 6) | (11 << 2)); // profile LC, sampling index 11 (8000 Hz)
            out.write((1 << 6) | (length >> 11)); // one channel
            out.write((length >> 3) & 0xFF);
            out.write(((length & 7) << 5) | 0x1F); // buffer fullness 0x7FF (variable rate)
            out.write(0xFC);
            out.write(SILENCE, 0, SILENCE.length);
        }
        return out.toByteArray();
    }
}
