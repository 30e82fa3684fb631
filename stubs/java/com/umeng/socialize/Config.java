// Stand-in for the UMeng social (sign-in and share) SDK: global switches. dialogSwitch asks for a
// progress dialog while signing in; the stand-in shows no screens of its own, so it is only kept.
package com.umeng.socialize;

public class Config {
    public static boolean dialogSwitch = true;
}
