// Stand-in for the Kuaishou ad SDK's KsJson annotation (marks a class for its JSON codegen).
package com.ksad.json.annotation;

public @interface KsJson {
}
