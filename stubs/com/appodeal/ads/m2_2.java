package com.appodeal.ads;

/** Stand-in for an Appodeal SDK core ad request handed to the request handler (opaque here). */
public class m2_2 {
}
