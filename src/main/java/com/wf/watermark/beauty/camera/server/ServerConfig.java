package com.wf.watermark.beauty.camera.server;

public class ServerConfig extends EndpointBase
{

  /**
   * Returns a plain HTTP URL (see EndpointBase).
   */
  public static String getOpinionUrl() {

    return url("http://app.tracker.example/rest/app/saveAppOpinion");
  }
}
