// Stand-in for the Facebook SDK sharer and its result.
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
