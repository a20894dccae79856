package com.wf.watermark.beauty.camera.server;

public class ServerConfig extends EndpointBase
{

  /**
   * Returns a fixed plain HTTP URL; nothing is built per call.
   */
  public static String getOpinionUrl() {

    return "http://app.tracker.example/rest/app/saveAppOpinion";
  }
}
