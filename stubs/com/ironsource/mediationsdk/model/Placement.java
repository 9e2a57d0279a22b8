// Stand-in for the IronSource SDK reward placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
