/*
 * Turns one ContactAO into a list of Appointment objects, one for each available time string in
 * its extra data. Each appointment carries the contact's URL parsed as a Uri and the directory
 * type string. map gathers these inputs and toAppointments builds the list.
 */
package com.evlavo.kontaktkarte.dialer.model.mapper;

import android.net.Uri;

import com.evlavo.kontaktkarte.dialer.model.Appointment;
import com.evlavo.kontaktkarte.dialer.model.SearchResult;
import com.evlavo.kontaktkarte.dialer.model.api.ContactAO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppointmentsMapper implements ModelMapper<ContactAO, List<Appointment>> {

    @Override
    public List<Appointment> map(ContactAO to) {
        // A null URL gives every appointment a null Uri. getDirectory() is read without a null
        // check, so the contact must have a directory.
        return toAppointments(to.getExtraData(), toUri(to.getUrl()), to.getDirectory().getType());
    }

    private SearchResult.Directory toDirectory(ContactAO.ContactDirectory contactDirectory) {
        for (SearchResult.Directory directory : SearchResult.Directory.values()) {
            if (directory.name().equals(contactDirectory.getType())) {
                return directory;
            }
        }
        throw new IllegalArgumentException("Invalid directory type encountered!");
    }

    private List<Appointment> toAppointments(ContactAO.ExtraData extraData, Uri uri, String contactDir) {
        List<Appointment> list;
        if (extraData != null && extraData.getAvailableTimes() != null) {
            list = new ArrayList<>();
            for (String item: extraData.getAvailableTimes()) {
                list.add(new Appointment(item, uri, contactDir));
            }
        } else {
            // With no extra data or no time list, the result is an empty immutable list, so
            // callers must not add to it.
            list = Collections.emptyList();
        }
        return list;
    }

    private Uri toUri(String url) {
        return url != null ?
                Uri.parse(url) :
                null;
    }

}
