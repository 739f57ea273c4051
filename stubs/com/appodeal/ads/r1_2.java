package com.appodeal.ads;

/** Stand-in for an Appodeal SDK core ad object handed to the request handler (opaque here). */
public class r1_2 {
}
