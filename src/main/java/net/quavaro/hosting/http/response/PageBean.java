package net.quavaro.hosting.http.response;

import java.util.List;

/**
 * One page of a paged list answer: the rows under result and MaxPage, the number of pages. Each
 * answer extends it with its own row type R.
 */
public class PageBean<R> {

    private int MaxPage;
    private List<R> result;

    public int getMaxPage() {
        return MaxPage;
    }

    public List<R> getResult() {
        return result;
    }
}
