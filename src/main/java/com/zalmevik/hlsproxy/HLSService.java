package com.zalmevik.hlsproxy;

import com.zalmevik.hlsproxy.utils.Log;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local HLS proxy. It owns the HttpServer on 127.0.0.1, the FileDownloader and the
 * FileManager. play() takes the sources, gives each a request URI on the server and returns the
 * local URL of the first one to play. A playlist request downloads the original playlist and
 * answers it with every segment and variant URL rewritten to the server; a segment request
 * answers from the downloading file and preloads the next source (PreloadStrategy).
 */
public class HLSService {
    /**
     * How long a playlist request waits for the original playlist.
     */
    private static final long M3U8_TIMEOUT_MS = 10000;
    private static final int MEMORY_CACHE_SIZE = 8;

    private final int[] mPorts;
    private HttpServer mServer;
    private FileDownloader mDownloader;
    private FileManager mFileManager;
    private final Playlist mPlaylist = new Playlist();
    /**
     * Request URI to source, for every playlist and segment handed out.
     */
    private final Map<String, MediaSource> mSources = new HashMap<String, MediaSource>();
    private int mPort = -1;

    /**
     * @param ports the ports to try, in order
     */
    public HLSService(int[] ports) {
        mPorts = ports.clone();
    }

    /**
     * Starts the server if needed and sets the sources to play.
     *
     * @return the local URL of the first source to play, or null when there is none
     */
    public synchronized String play(List<MediaSource> sources) {
        start();
        mSources.clear();
        mPlaylist.clear();
        if (sources == null || sources.isEmpty()) {
            return null;
        }
        mPlaylist.addAll(sources);
        mPlaylist.sort();
        mPlaylist.merge();
        for (int i = 0; i < mPlaylist.size(); i++) {
            MediaSource source = mPlaylist.get(i);
            source.setRequestPort(mPort);
            source.setRequestUri("/s" + i + ".m3u8");
            register(source);
        }
        MediaSource first = PreloadStrategy.getNext(mPlaylist, null);
        if (first == null) {
            return null;
        }
        mPlaylist.setCurrentIndex(mPlaylist.indexOf(first));
        Log.i("play " + first.getVirtualUrl());
        return first.getVirtualUrl();
    }

    private void register(MediaSource source) {
        mSources.put(source.getRequestUri(), source);
        if (source instanceof MediaSourceGroup) {
            for (MediaSource member : ((MediaSourceGroup) source).getMembers()) {
                mSources.put(member.getRequestUri(), member);
            }
        }
    }

    private void start() {
        if (mServer != null) {
            return;
        }
        mDownloader = new FileDownloader();
        mFileManager = new FileManager(mDownloader);
        mFileManager.setMemoryCacheSize(MEMORY_CACHE_SIZE);
        mServer = new HttpServer(mPorts, "HLSProxyServer");
        mServer.setService(this);
        mServer.start();
        mPort = mServer.getAvailablePort();
    }

    /**
     * @return the port the server listens on, -1 before play()
     */
    public int getPort() {
        return mPort;
    }

    public synchronized void stop() {
        if (mServer == null) {
            return;
        }
        mServer.destroy();
        mDownloader.stop();
        mServer = null;
        mDownloader = null;
        mFileManager = null;
        mSources.clear();
        mPlaylist.clear();
        mPort = -1;
    }

    /**
     * @return the segment file for the request URI, null when the URI is unknown
     */
    HLSFile getTsFile(String uri, Header[] headers) {
        MediaSource source;
        FileManager fileManager;
        synchronized (this) {
            source = mSources.get(stripQuery(uri));
            fileManager = mFileManager;
        }
        if (!(source instanceof HLSSegment) || fileManager == null) {
            return null;
        }
        HLSFile file = fileManager.getFile(source, headers);
        MediaSource next = PreloadStrategy.getNext(mPlaylist, source);
        if (next instanceof HLSSegment) {
            fileManager.preload(next, null);
        }
        if (file != null) {
            // the handler answers with the length, known once the download has connected
            file.waitForData();
        }
        return file;
    }

    /**
     * Downloads the playlist for the request URI and rewrites it.
     *
     * @return the rewritten playlist, null when the URI is unknown or the download failed
     */
    String getM3u8(String uri, Header[] headers, HLSContext context) {
        MediaSource source;
        FileManager fileManager;
        synchronized (this) {
            source = mSources.get(stripQuery(uri));
            fileManager = mFileManager;
        }
        if (source == null || source instanceof HLSSegment || fileManager == null) {
            return null;
        }
        context.setMediaSource(source);
        if (source.getContent() != null && !source.isLive()) {
            return source.getContent();
        }
        // a live playlist changes, so it is fetched again on every request
        source.setFile(null);
        HLSFile file = fileManager.getFile(source, headers);
        if (file == null || !file.waitForComplete(M3U8_TIMEOUT_MS)) {
            Log.w("[" + uri + "]playlist download failed: " + file);
            return null;
        }
        String content;
        if (source instanceof MediaSourceGroup) {
            content = rewriteGroup((MediaSourceGroup) source, file);
        } else {
            content = rewrite(source, file.getContentString());
        }
        source.setContent(content);
        return content;
    }

    private String rewriteGroup(MediaSourceGroup group, HLSFile groupFile) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        boolean firstMember = true;
        List<MediaSource> members = group.getMembers();
        List<HLSFile> files = groupFile instanceof HLSFileGroup ? ((HLSFileGroup) groupFile).getMembers() : null;
        for (int i = 0; i < members.size(); i++) {
            MediaSource member = members.get(i);
            HLSFile file = files != null && i < files.size() ? files.get(i) : member.getFile();
            String content = rewrite(member, file == null ? "" : file.getContentString());
            if (!firstMember) {
                sb.append("#EXT-X-DISCONTINUITY\n");
            }
            for (String line : content.split("\n")) {
                if (line.startsWith("#EXTM3U") || line.startsWith("#EXT-X-ENDLIST")
                        || (!firstMember && line.startsWith("#EXT-X-") && !line.startsWith("#EXT-X-DISCONTINUITY")
                        && !line.startsWith("#EXT-X-KEY"))) {
                    continue;
                }
                sb.append(line).append('\n');
            }
            firstMember = false;
        }
        if (!group.isLive()) {
            sb.append("#EXT-X-ENDLIST\n");
        }
        return sb.toString();
    }

    /**
     * Rewrites one playlist: variant playlists and segments become sources with local URLs,
     * key URIs are made absolute, every other line is kept.
     */
    private String rewrite(MediaSource source, String original) {
        String[] lines = original.replace("\r", "").split("\n");
        boolean variant = original.contains("#EXT-X-STREAM-INF");
        boolean endList = original.contains("#EXT-X-ENDLIST");
        int mediaSequence = 0;
        int uriCount = 0;
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                try {
                    mediaSequence = Integer.parseInt(trimmed.substring("#EXT-X-MEDIA-SEQUENCE:".length()).trim());
                } catch (NumberFormatException e) {
                    Log.w("bad media sequence " + trimmed);
                }
            } else if (!trimmed.isEmpty() && !trimmed.startsWith("#")) {
                uriCount++;
            }
        }

        Map<Integer, MediaSource> oldSegments = new HashMap<Integer, MediaSource>();
        if (source.getSources() != null) {
            for (MediaSource old : source.getSources()) {
                if (old instanceof HLSSegment) {
                    oldSegments.put(((HLSSegment) old).getSequenceNumber(), old);
                }
            }
        }

        List<MediaSource> children = new ArrayList<MediaSource>(uriCount);
        StringBuilder sb = new StringBuilder();
        String base = source.getRequestUri().replace(".m3u8", "");
        int index = 0;
        int offsetMs = 0;
        int durationMs = 0;
        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (trimmed.startsWith("#EXTINF:")) {
                durationMs = parseDurationMs(trimmed);
                sb.append(trimmed).append('\n');
            } else if (trimmed.startsWith("#EXT-X-KEY") && trimmed.contains("URI=\"")) {
                int start = trimmed.indexOf("URI=\"") + 5;
                int end = trimmed.indexOf('"', start);
                String keyUrl = resolve(source, trimmed.substring(start, end));
                sb.append(trimmed, 0, start).append(keyUrl).append(trimmed.substring(end)).append('\n');
            } else if (trimmed.startsWith("#")) {
                sb.append(trimmed).append('\n');
            } else {
                MediaSource child;
                if (variant) {
                    child = new MediaSource(source);
                    child.setUrl(resolve(source, trimmed));
                    child.setRequestUri(base + "/v" + index + ".m3u8");
                } else {
                    int sequence = mediaSequence + index;
                    child = oldSegments.get(sequence);
                    if (child == null) {
                        child = new HLSSegment(source, resolve(source, trimmed), sequence, offsetMs, durationMs,
                                index == 0, index == uriCount - 1 && (endList || !source.isLive()));
                        child.setRequestUri(base + "/" + sequence + ".ts");
                    }
                    offsetMs += durationMs;
                }
                child.setRequestPort(source.getRequestPort());
                children.add(child);
                synchronized (this) {
                    mSources.put(child.getRequestUri(), child);
                }
                sb.append(child.getVirtualUrl()).append('\n');
                index++;
            }
        }
        source.setSources(children);
        return sb.toString();
    }

    private static String resolve(MediaSource parent, String url) {
        if (url.startsWith("http")) {
            return url;
        }
        try {
            String base = parent.getRedirectUrl() != null ? parent.getRedirectUrl() : parent.getUrl();
            return new java.net.URL(new java.net.URL(base), url).toString();
        } catch (java.net.MalformedURLException e) {
            Log.w("wrong url " + url, e);
            return url;
        }
    }

    private static int parseDurationMs(String extinf) {
        String value = extinf.substring("#EXTINF:".length());
        int comma = value.indexOf(',');
        if (comma >= 0) {
            value = value.substring(0, comma);
        }
        try {
            return (int) (Double.parseDouble(value.trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String stripQuery(String uri) {
        if (uri == null) {
            return null;
        }
        int index = uri.indexOf('?');
        return index >= 0 ? uri.substring(0, index) : uri;
    }
}
