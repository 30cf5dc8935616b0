/*
 * Queries device contacts through ExtendedLocalContactDao against StubContactsProvider, seeded
 * with three contacts. Anna Berg has two spellings of one number, Bernd Maier is starred with one
 * number, and Carl Zorn has none. Trampoline schedulers make blockingGet and blockingFirst run the
 * queries on the test thread, and tearDown restores the defaults. The tests cover T9 and number
 * search, lookup by number with duplicate numbers collapsed, and marking and unmarking favourites.
 */
package com.evlavo.kontaktkarte.dialer.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.ContactsContract;

import de.evlavo.cdand.model.ContactNotFoundException;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.db.ObjectCursor;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import providers.StubContactsProvider;
import providers.StubProviderSeed;

/**
 * J9 contacts through the stand-in contacts provider: search by text and T9, favourites, lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtendedLocalContactDaoTest {

    private ExtendedLocalContactDao dao;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        StubProviderSeed.addContact(resolver, "Anna Berg", false, "+4930111", "+49 30 111");
        StubProviderSeed.addContact(resolver, "Bernd Maier", true, "+4930222");
        StubProviderSeed.addContact(resolver, "Carl Zorn", false);
        dao = new ExtendedLocalContactDao(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Collects the display name of every emitted contact, in emission order.
     */
    private static List<String> names(Observable contacts) {
        List<String> names = new ArrayList<>();
        for (Object contact : (List<Object>) contacts.toList().blockingGet()) {
            names.add(((LocalContact) contact).getDisplayName());
        }
        return names;
    }

    /**
     * Drains and closes the cursor, then asserts it held exactly one contact.
     */
    private static LocalContact only(Observable cursors) {
        ObjectCursor<LocalContact> cursor = (ObjectCursor<LocalContact>) cursors.blockingFirst();
        List<LocalContact> contacts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contacts.add(cursor.getObject());
        }
        cursor.close();
        assertEquals(1, contacts.size());
        return contacts.get(0);
    }

    @Test
    public void searchesByT9AndByNumber() {
        // 237 = B-E-R: "Berg" (second word) and "Bernd"; Carl has no number.
        assertEquals(Arrays.asList("Anna Berg", "Bernd Maier"), names(dao.getContactsByT9Query("237")));
        // 266 spells A-N-N, which only Anna's name matches.
        assertEquals(Arrays.asList("Anna Berg"), names(dao.getContactsByT9Query("266")));
        // A whole number also works as a query and finds its owner.
        assertEquals(Arrays.asList("Bernd Maier"), names(dao.getContactsByT9Query("+4930222")));
        // An empty query returns no contacts, not all of them.
        assertEquals(0, names(dao.getContactsByT9Query("")).size());
    }

    @Test
    public void looksUpByNumberWithDistinctNumbers() {
        // The spaced form finds the same contact as the compact number.
        LocalContact anna = (LocalContact) dao.getContactByNumber("+49 30 111").blockingFirst();
        assertEquals("Anna Berg", anna.getDisplayName());
        List<Object> numbers = (List<Object>) dao.getPhoneNumbers(anna).toList().blockingGet();
        // "+49 30 111" normalises to the number already listed.
        assertEquals(1, numbers.size());
        assertEquals("+4930111", ((PhoneNumber) numbers.get(0)).getNumber());
        // An unknown number ends in a ContactNotFoundException error rather than an empty stream.
        dao.getContactByNumber("+4930999").test().assertError(ContactNotFoundException.class);
    }

    @Test
    public void marksAndUnmarksFavourites() {
        // Before any change, only the starred Bernd is a favourite.
        LocalContact bernd = only(dao.getFavorites());
        assertEquals("Bernd Maier", bernd.getDisplayName());
        LocalContact anna = (LocalContact) dao.getContactByNumber("+4930111").blockingFirst();
        dao.markAsFavorite(anna);
        assertTrue(dao.belongsNumberToFavorites("+4930111"));
        // The return value counts the contacts removed, both here.
        assertEquals(2, dao.removeFromFavorites(Arrays.asList(anna, bernd)));
        ObjectCursor<LocalContact> none = (ObjectCursor<LocalContact>) dao.getFavorites().blockingFirst();
        // With both removed, the favourites cursor is empty. It is closed here since only() is not
        // used.
        assertEquals(0, none.getCount());
        none.close();
    }
}
