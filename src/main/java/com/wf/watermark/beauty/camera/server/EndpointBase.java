package com.wf.watermark.beauty.camera.server;

/**
 * Common parent of the URL holders. When the system property "supermark.server" is set
 * (e.g. "http://127.0.0.1:8080"), the URLs point at that server, keeping their paths.
 */
public class EndpointBase
{
  protected static String url(String given)
  {
    String server = System.getProperty("supermark.server");
    return server == null ? given : server + given.replaceFirst("^[a-z]+://[^/]+", "");
  }
}
