/*
 * Builds label strings that describe how a number was resolved: by a local contact, by a remote
 * directory entry, or not at all. getLabel picks the source part, may add a spam or incognito
 * prefix and, when asked, appends one suffix per detail found in NumberInfo.
 * getLabelForLocalContact reuses getLabel without details and adds a birthday suffix when the
 * birthday is near.
 */
package com.evlavo.kontaktkarte.dialer.model;

import com.evlavo.kontaktkarte.dialer.controller.CallerLabels;

import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.RemoteContact;

import org.b.a.m;

public final class TrackCallInfoUtil {

	private TrackCallInfoUtil() {
	}

	public static String getLabelForLocalContact(NumberData numberData){
		if (hasBirthdayInTwoDays(numberData.getBirthday())){
			return getLabel(numberData, false) + "_birthday";
		}
		return getLabel(numberData, false);
	}

	/**
	 * Example: a spam number whose remote contact comes from TB with inverse search disallowed
	 * gives "spam_TB_InvSearchDisallow"; with includeDetails and only blocks above zero it becomes
	 * "spam_TB_InvSearchDisallow_block".
	 */
	public static String getLabel(NumberData numberData, boolean includeDetails) {
		String spamOrIncognit = numberData.isSpam() ? "spam" : "incognito";
		String label;
		if (numberData.hasLocalContact()) {
			label = CallerLabels.LabelSource.LOCAL_KNOWN.toString();
		} else if (numberData.hasRemoteContact()) {
			RemoteContact remoteContact = numberData.getRemoteContact();
			label = remoteContact.getDirectory().name();
			if (numberData.isSpam() && Directory.UNKNOWN.equals(remoteContact.getDirectory())) {
					label = "cached";
			} else if (Directory.TB.equals(remoteContact.getDirectory()) &&
					!remoteContact.isInverseAllowed()) {
				label += "_InvSearchDisallow";
			}
			// The prefix is skipped only for a non-spam contact from UNKNOWN, which keeps the bare
			// directory name.
			if (numberData.isSpam() || !Directory.UNKNOWN.equals(remoteContact.getDirectory())) {
				label = spamOrIncognit + "_" + label;
			}
		} else {
			// no contact found
			label = Directory.UNKNOWN.name();
		}
		if (includeDetails) {
			NumberInfo numberInfo = numberData.getNumberInfo();
			if(numberInfo != null){
				boolean hasDetails = false;
				if (numberInfo.getBlocks() > 0) {
					label += "_block";
					hasDetails = true;
				}
				if (numberInfo.getTotalCount() > 0L) {
					label += "_ratings";
					hasDetails = true;
				}
				if (numberInfo.getLocation() != null) {
					label += "_location";
					hasDetails = true;
				}
				if (numberInfo.getComments() > 0) {
					label += "_comments";
					hasDetails = true;
				}
				// A NumberInfo with no details, or a missing one, replaces the whole label,
				// dropping the source part.
				if (!hasDetails){
					label = "noDetails";
				}
			}else{
				label = "noDetails";
			}
		}
		return label;
	}

	private static boolean hasBirthdayInTwoDays(final Birthday birthday){
		m today = m.a();
		// Near means within two days before or after the birthday; a null birthday gives false.
		if (birthday != null && (birthday.daysUntilNext(today) <= 2 || birthday.daysSinceLast(today) <= 2)){
			return true;
		}
		return false;
	}

}
