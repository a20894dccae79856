package com.wf.watermark.beauty.camera.server;

/**
 * Common parent of the URL holders; it declares no members.
 */
public class EndpointBase
{
}
