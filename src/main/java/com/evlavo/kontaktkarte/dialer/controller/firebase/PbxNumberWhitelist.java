/*
 * Holds PBX fragment and PBX number string lists; each getter returns a new empty ArrayList when
 * its field is null, so changes to that list are not kept.
 */
package com.evlavo.kontaktkarte.dialer.controller.firebase;

import java.util.ArrayList;
import java.util.List;

public class PbxNumberWhitelist {
    private List<String> pbxFragments;
    private List<String> pbxNumbers;

    public List<String> getPbxFragments() {
        return pbxFragments == null ? new ArrayList<>() : pbxFragments;
    }

    public List<String> getPbxNumbers() {
        return pbxNumbers == null ? new ArrayList<>() : pbxNumbers;
    }
}
