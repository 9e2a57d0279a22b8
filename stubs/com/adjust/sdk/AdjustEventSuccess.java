// Stand-in for the Adjust SDK result type AdjustEventSuccess.
package com.adjust.sdk;

public class AdjustEventSuccess {
}
