// Stand-in for SelectCityModule (com.socks.selectcitymodule): LetterComparator, which orders cities
// by their sort letter (A to Z); cities without a letter go last.
package com.socks.selectcitymodule.view;

import com.solnelix.ftx.models.City;

import java.util.Comparator;

public class LetterComparator implements Comparator<City> {

    @Override
    public int compare(City o1, City o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        if (l1 == null || l2 == null) {
            return l1 == null ? (l2 == null ? 0 : 1) : -1;
        }
        return l1.compareTo(l2);
    }
}
