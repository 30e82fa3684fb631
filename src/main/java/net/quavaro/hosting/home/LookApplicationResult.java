/*
 * Holds a page of LookApplicationInfo records in result, together with an int MaxPage.
 */
package net.quavaro.hosting.home;

import java.util.List;

public class LookApplicationResult {
    public int MaxPage;
    public List<LookApplicationInfo> result;
}
