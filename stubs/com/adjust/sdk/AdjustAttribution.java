// Stand-in for the Adjust SDK result type AdjustAttribution.
package com.adjust.sdk;

public class AdjustAttribution {
}
