package com.evlavo.kontaktkarte.dialer.model;

import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.model.PhoneNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Objekt, in welchem durch die Anzeige gematchte Kontakte und deren Anfrage enthalten sind
 */
public class SearchResult {
    private final List<LocalContact> mContacts = new ArrayList<>();
    private final String mQuery;
    private final String mQueryWithoutWhiteSpace;

    /**
     * query must not be null. Whitespace is stripped once here, for example "030 12" becomes
     * "03012".
     */
    public SearchResult(String query) {
        mQuery = query;
        mQueryWithoutWhiteSpace = removeWhiteSpace(query);
    }

    /**
     * Appends the other result's contacts without removing duplicates.
     */
    public void add(SearchResult result) {
        mContacts.addAll(result.getContacts());
    }

    /**
     * Contacts with one number or none are added unchanged, whether they match or not. A contact
     * with several numbers becomes one single-number copy per matching number, or one per number
     * if none matches. An empty query matches every number.
     */
    public void addContacts(List<LocalContact> contacts) {
        for (LocalContact contact : contacts) {
            if (contact.getPhoneNumbers().size() > 1) {
                if (contact.getPhoneNumbers().stream()
                        .map(PhoneNumber::getNumber)
                        .filter(Objects::nonNull)
                        .map(this::removeWhiteSpace) // Remove whitespaces from numbers to compare them with the query
                        .anyMatch(this::containsQuery)
                ) {
                    // In this case, some of the numbers of this contact are matching the query
                    // -> display the contact with only the matching numbers
                    contact.getPhoneNumbers().stream()
                            .filter(this::numberContainsQuery)
                            .forEach(phoneNumber -> addContactWithNumber(contact, phoneNumber));

                } else {
                    // In this case, the contact would only be matching by name, not by number,
                    // so we are not going to add it with only one matching number. It will be
                    // added with all phone numbers or not at all, so we add it now:
                    contact.getPhoneNumbers().forEach(phoneNumber -> addMatchingContact(contact, phoneNumber));
                }
            } else {
                mContacts.add(contact);
            }
        }
    }

    public List<LocalContact> getContacts() {
        return mContacts;
    }

    public String getQuery() {
        return mQuery;
    }

    private boolean containsQuery(String numberWithoutWhiteSpace) {
        return numberWithoutWhiteSpace.contains(mQueryWithoutWhiteSpace);
    }

    private boolean numberContainsQuery(PhoneNumber number) {
        return number.getNumber() != null
                && containsQuery(removeWhiteSpace(number.getNumber()));
    }

    private void addMatchingContact(LocalContact contact, PhoneNumber phoneNumber) {
        mContacts.add(getLocalContactWithSelectedNumber(contact, phoneNumber));
    }

    private void addContactWithNumber(LocalContact contact, PhoneNumber phoneNumber) {
        mContacts.add(getLocalContactWithSelectedNumber(contact, phoneNumber));
    }

    private String removeWhiteSpace(String s) {
        return s.replaceAll("\\s+", "");
    }

    /**
     * Builds a new contact that holds only the given number, which also becomes its primary
     * number.
     */
    private static LocalContact getLocalContactWithSelectedNumber(LocalContact localContact, PhoneNumber phoneNumber) {
        LocalContact contactWithOnlyThisNumber = new LocalContact();
        localContact.cloneContactData(contactWithOnlyThisNumber);
        ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(phoneNumber);
        contactWithOnlyThisNumber.setPhoneNumbers(phoneNumbers);
        contactWithOnlyThisNumber.setPrimaryNumber(phoneNumber);
        return contactWithOnlyThisNumber;
    }
}
