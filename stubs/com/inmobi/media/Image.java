// Stand-in for the image model of the unserved InMobi SDK's native ads (referenced by the merged dispatch
// code under this name); no ad is ever loaded here, so none is made.
package com.inmobi.media;

public class Image {
}
