/*
 * Holds two photo lists, background and pattern. The two-list constructor copies the given
 * elements into new ArrayLists, while the no-argument constructor leaves both fields null.
 */
package com.fenvibex.invitationcardmakerfree.model;

import java.util.ArrayList;
import java.util.List;

public class Photos {

    public List<Photo> background;
    public List<Photo> pattern;

    public Photos() {
    }

    public Photos(List<Photo> background, List<Photo> pattern) {
        this.background = new ArrayList<Photo>();
        this.pattern = new ArrayList<Photo>();
        this.background.addAll(background);
        this.pattern.addAll(pattern);
    }

    public List<Photo> getBackground() {
        return background;
    }

    public List<Photo> getPattern() {
        return pattern;
    }


}
