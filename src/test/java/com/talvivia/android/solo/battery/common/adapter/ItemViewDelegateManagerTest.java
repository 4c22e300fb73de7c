package com.talvivia.android.solo.battery.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemViewDelegateManagerTest {

    private static ItemViewDelegate<String> claiming(final String prefix) {
        return new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return 0;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                return item.startsWith(prefix);
            }

            @Override
            public void convert(CommonViewHolder holder, String s, int position) {
            }
        };
    }

    @Test
    public void viewTypeIsOrderAddedAndLaterDelegateWins() {
        MultiItemTypeAdapter<String> adapter = new MultiItemTypeAdapter<>(
                RuntimeEnvironment.getApplication(), Arrays.asList("title", "row", "other"));
        // Without delegates every row has the default type.
        assertEquals(0, adapter.getItemViewType(2));

        ItemViewDelegate<String> any = claiming("");
        ItemViewDelegate<String> titles = claiming("t");
        adapter.addItemViewDelegate(any);
        adapter.addItemViewDelegate(null);
        adapter.addItemViewDelegate(titles);

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertSame(titles, adapter.delegateManager.getItemViewDelegate(1));
        assertNull(adapter.delegateManager.getItemViewDelegate(2));
    }

    @Test
    public void unclaimedItemIsRejected() {
        ItemViewDelegateManager<String> manager = new ItemViewDelegateManager<>();
        manager.addDelegate(claiming("t"));
        try {
            manager.getItemViewType("row", 4);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("position=4"));
        }
    }
}
