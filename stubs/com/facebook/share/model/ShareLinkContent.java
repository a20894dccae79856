// Stand-in for the Facebook SDK, which is not served here: the link content type.
package com.facebook.share.model;

public class ShareLinkContent {
}
