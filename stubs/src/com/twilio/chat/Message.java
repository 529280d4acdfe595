// Stand-in for Twilio Programmable Chat for Android (com.twilio.chat, not served by the registries
// here): a small working chat held in memory within the process (see ChatClient).
// Message is one sent message: author, body or media, date and index in its channel.
package com.twilio.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Message {
  private final String sid;
  private final long index;
  private final String author;
  private final String body;
  private final Date dateCreated;
  private final Media media;

  Message(String sid, long index, String author, String body, Date dateCreated, Media media) {
    this.sid = sid;
    this.index = index;
    this.author = author;
    this.body = body;
    this.dateCreated = dateCreated;
    this.media = media;
  }

  public static Options options() {
    return new Options();
  }

  public String getSid() {
    return sid;
  }

  public long getMessageIndex() {
    return index;
  }

  public String getAuthor() {
    return author;
  }

  public String getMessageBody() {
    return body;
  }

  public Date getDateCreatedAsDate() {
    return dateCreated;
  }

  /** The creation date in ISO 8601, UTC. */
  public String getDateCreated() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(dateCreated);
  }

  public boolean hasMedia() {
    return media != null;
  }

  public Media getMedia() {
    return media;
  }

  public static class Options {
    String body;
    InputStream mediaStream;
    String mediaType;
    String mediaFileName;
    ProgressListener progressListener;

    public Options withBody(String body) {
      this.body = body;
      return this;
    }

    public Options withMedia(InputStream stream, String contentType) {
      this.mediaStream = stream;
      this.mediaType = contentType;
      return this;
    }

    public Options withMediaFileName(String fileName) {
      this.mediaFileName = fileName;
      return this;
    }

    public Options withMediaProgressListener(ProgressListener listener) {
      this.progressListener = listener;
      return this;
    }
  }

  public static class Media {
    private final String sid;
    private final String fileName;
    private final String type;
    private final byte[] content;

    Media(String sid, String fileName, String type, byte[] content) {
      this.sid = sid;
      this.fileName = fileName;
      this.type = type;
      this.content = content;
    }

    public String getSid() {
      return sid;
    }

    public String getFileName() {
      return fileName;
    }

    public String getType() {
      return type;
    }

    public long getSize() {
      return content.length;
    }

    /** Writes the media into the stream, then tells the listeners. */
    public void download(OutputStream output, StatusListener listener, ProgressListener progress) {
      // This stub writes media bytes held in memory to the stream on the main thread and reports
      // progress once, with the whole size, unlike Twilio Chat, which downloads the media from
      // Twilio's servers.
      ChatClient.post(() -> {
        progress.onStarted();
        try {
          output.write(content);
        } catch (IOException e) {
          listener.onError(new ErrorInfo(0, "Media download failed: " + e.getMessage()));
          return;
        }
        progress.onProgress(content.length);
        progress.onCompleted(sid);
        listener.onSuccess();
      });
    }
  }
}
