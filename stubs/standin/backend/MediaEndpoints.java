/*
 * Stand-in backend (stand-in for the real media servers / CDN that serve the streams the content
 * API hands out): every play URL of the catalogue and the HMVOD data (media/<asset>/<episode>.m3u8,
 * media/live/<channel>.m3u8, media/hmvod/<program>/<episode>.m3u8,
 * media/game/<game>.m3u8, a game's trailer) is an HLS media playlist this server writes, as long as the
 * episode's duration in the data, whose segments are ADTS (AAC-LC, 8 kHz mono) frames of silence
 * it makes. A live channel's playlist is a window of the last segments by the server's clock. A
 * stream the data does not hold (no such asset, episode, channel or program; an episode with no
 * duration, whose media is not up yet) answers 404. An HMVOD program's thumbnail sheets
 * (media/hmvod/<program>/pre_<n>.jpg, its previewURL the base) are plain-colour JPEGs it writes,
 * as many as the program's length fills.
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

import javax.imageio.ImageIO;

public final class MediaEndpoints implements Endpoints.Part {

    static final int SAMPLE_RATE = 8000;
    /** AAC frames hold 1024 samples: 128 ms at 8 kHz. */
    static final long FRAME_US = 1024L * 1_000_000L / SAMPLE_RATE;
    static final int FRAMES_PER_SEGMENT = 50;
    static final int LIVE_WINDOW = 3;
    /** A silent raw data block: one channel element (gain 0, no bands), then the end element. */
    private static final byte[] SILENCE = {0x00, 0x00, 0x00, 0x07};
    /** A thumbnail sheet as the HMVOD player cuts it: 12 x 10 tiles of 213 x 120 px, one per 10 s. */
    static final int SHEET_COLUMNS = 12, SHEET_ROWS = 10, TILE_WIDTH = 213, TILE_HEIGHT = 120, TILE_SECONDS = 10;

    @Override
    public void register(Endpoints e) {
        e.on("media", "*", MediaEndpoints::media);
    }

    /** A stream's playlist ("<key>.m3u8") or its segment n ("<key>-<n>.aac"). */
    static Reply media(Req req) throws IOException {
        String path = req.path;
        if (path.endsWith(".jpg")) return thumbnails(path);
        boolean playlist = path.endsWith(".m3u8");
        int dash = path.lastIndexOf('-');
        if (!playlist && !(path.endsWith(".aac") && dash > path.lastIndexOf('/'))) return Reply.status(404, "no such stream");
        String key = playlist ? path.substring(0, path.length() - 5) : path.substring(0, dash);
        long seconds = seconds(key);
        if (seconds == 0) return Reply.status(404, "no such stream");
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
                m3u8.append(String.format("#EXTINF:%.3f,\n%s-%d.aac\n", count * FRAME_US / 1e6, name, n));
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
        return new Reply(200, "audio/aac", adts((int) Math.min(FRAMES_PER_SEGMENT, frames - n * FRAMES_PER_SEGMENT)));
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
        if (part.length == 3 && part[0].equals("hmvod")) {
            JsonObject p = HomeEndpoints.program(part[1]);
            if (p == null) return 0;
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

    /** count ADTS frames: a 7-byte header (MPEG-4, no CRC, AAC-LC, 8 kHz, mono) and the silent block. */
    static byte[] adts(int count) {
        int length = 7 + SILENCE.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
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
