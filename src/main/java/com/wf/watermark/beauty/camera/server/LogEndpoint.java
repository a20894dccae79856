package com.wf.watermark.beauty.camera.server;

public class LogEndpoint extends EndpointBase
{
  /**
   * Fixed plain HTTP endpoint; callers append the "?p=" query themselves.
   */
  public static String getLogUrl()
  {
    return "http://log.tracker.example/dot";
  }
}
