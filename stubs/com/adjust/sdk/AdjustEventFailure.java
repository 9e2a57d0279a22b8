// Stand-in for the Adjust SDK result type AdjustEventFailure.
package com.adjust.sdk;

public class AdjustEventFailure {
}
