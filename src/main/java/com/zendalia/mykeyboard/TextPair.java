package com.zendalia.mykeyboard;

/**
 * Represents a pair of Strings which contain tube and fiber color values.
 *
 */
public class TextPair {

    // E.g: Loose Tube - Blue
    private String first;

    // E.g: Fiber - Blue
    private String second;

    /**
     * Both fields stay null until set. FiberColorInfo leaves a field null for out-of-range input.
     */
    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
