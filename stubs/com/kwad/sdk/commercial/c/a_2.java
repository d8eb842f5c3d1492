// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.commercial.c.a_2, base of its report beans.
package com.kwad.sdk.commercial.c;

public class a_2 {
}
