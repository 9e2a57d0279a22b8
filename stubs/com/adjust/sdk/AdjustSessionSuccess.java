// Stand-in for the Adjust SDK result type AdjustSessionSuccess.
package com.adjust.sdk;

public class AdjustSessionSuccess {
}
