/*
 * Starts the app on tab 0 and prints the first screen. It then switches to tabs 1 and 2 and back
 * to 0 on the same activity, checking each tab's title.
 */
package com.rensavex.pptmaker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    /** Also the start command: prints what the first screen shows. */
    @Test
    public void startsOnLessonsAndSwitchesTabs() {
        MainActivity main = openTab(0);
        System.out.println("first screen: " + title(main) + " " + texts(main));
        assertEquals("教程", title(main));
        assertEquals("精选模版", title(openTab(main, 1)));
        assertEquals("我的", title(openTab(main, 2)));
        assertEquals("教程", title(openTab(main, 0)));
    }
}
