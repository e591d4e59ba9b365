// Stand-in for an internal service class of the unserved Moloco SDK, referenced by the merged debug code; it does nothing.
package com.moloco.sdk.internal.services;

public class l_2 {
}
