// Stand-in for the Facebook SDK base of share contents.
package com.facebook.share.model;

public abstract class ShareContent {
}
