// Stand-in for the Adjust SDK result type AdjustSessionFailure.
package com.adjust.sdk;

public class AdjustSessionFailure {
}
