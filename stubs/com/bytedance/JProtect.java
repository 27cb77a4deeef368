// Stand-in for the code-protection annotation that ships with the csj ad SDK: it only marks a class.
package com.bytedance;

public @interface JProtect {
}
