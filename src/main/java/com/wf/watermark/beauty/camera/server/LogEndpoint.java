package com.wf.watermark.beauty.camera.server;

public class LogEndpoint extends EndpointBase
{
  /**
   * Plain HTTP endpoint (see EndpointBase); callers append the "?p=" query themselves.
   */
  public static String getLogUrl()
  {
    return url("http://log.tracker.example/dot");
  }
}
