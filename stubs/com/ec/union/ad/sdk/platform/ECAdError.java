// Stand-in for the EC Union SDK's ad error: the stand-in's ads never fail, so none is made.
package com.ec.union.ad.sdk.platform;

public class ECAdError {
}
