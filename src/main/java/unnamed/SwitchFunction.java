/*
 * Packs four one-argument callbacks into one DbCallback class; each instance holds up to three
 * captured objects and a kind number. Kinds 0 and 2 pass their objects to library helpers. Kind 1
 * keeps a capped count of string values spread over set-valued preferences and evicts the smallest
 * stored string when full. Kind 3, and any other kind, runs caller-supplied SQL and builds work
 * spec records in two passes. Which field holds which object depends on the constructor used, and
 * each case reads first, second and third accordingly.
 */
package unnamed;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Aa;
import com.inmobi.media.Jc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SwitchFunction implements DbCallback
{
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public SwitchFunction(WorkDatabase2 owner, String value, String expectedName, PreferenceKey setKey)
	{
		// Kind 1 keeps the value, the expected key name and the target set key for the preference
		// update in invoke; owner is not stored.
		kind = 1;
		first = value;
		second = expectedName;
		third = setKey;
	}

	@Override
	public final Object invoke(Object input)
	{
		switch (this.kind)
		{
			case 0:
				return Aa.a((Aa)this.second, (String)this.first, (FailureCallback)this.third, (Throwable)input);
			case 1:
				{
					String value = (String)first;
					String expectedName = (String)second;
					PreferenceKey setKey = (PreferenceKey)third;
					SqlDatabase prefs = (SqlDatabase)input;

					PreferenceKey countKey = WorkDatabase2.countKey;
					PreferenceKey lastKey = WorkDatabase2.lastKey;

					String evictedKeyName = "";
					// The value equals the last one added, so the count does not change; the value
					// may only move to setKey's set.
					if (((String)ValueUnwrapper.getOrDefault(prefs, lastKey, "")).equals(value))
					{
						PreferenceKey currentKey = WorkDatabase2.findKey(prefs, value);
						// Gives up without writing when no key holding the value is found.
						if (currentKey == null)
						{
							return null;
						}

						// When the value sits under a key other than expectedName, it is removed
						// there and added to setKey's set; when the names match, nothing is
						// written.
						if (!currentKey.name.equals(expectedName))
						{
							WorkDatabase2.removeValue(prefs, value);

							Set currentSet = (Set)ValueUnwrapper.getOrDefault(prefs, setKey, new HashSet());

							HashSet updated = new HashSet((Collection)currentSet);
							updated.add(value);
							prefs.set(setKey, updated);
						}
					}
					else
					{
						String oldest = null;

						Set oldestSet;
						oldestSet = new HashSet();

						// A missing count reads as 0.
						Long storedCount = (Long)ValueUnwrapper.getOrDefault(prefs, countKey, 0L);
						long count = storedCount.longValue();
						// Eviction happens only when adding would reach 30, so the count tops out
						// at 29; e.g. with count 29, one entry is removed (28) and the new value
						// is added (29).
						if (count + 1 == 30)
						{
							Long recount = (Long)ValueUnwrapper.getOrDefault(prefs, countKey, 0L);
							long currentCount = recount.longValue();

							// find the smallest stored value and the set holding it
							for (Map.Entry entry : (Set<Map.Entry>)prefs.asMap().entrySet())
							{
								// Scans every set-valued preference and keeps the
								// lexicographically smallest string found, along with its set and
								// its key name; e.g. sets {"b","d"} and {"a"} select "a".
								if (entry.getValue() instanceof Set)
								{
									Set entrySet = (Set)entry.getValue();

									Iterator iterator = entrySet.iterator();
									while (iterator.hasNext())
									{
										String candidate = (String)iterator.next();
										if (oldest == null || oldest.compareTo(candidate) > 0)
										{
											String keyName = ((PreferenceKey)entry.getKey()).name;
											evictedKeyName = keyName;

											oldest = candidate;

											oldestSet = entrySet;

										}
									}
								}
							}

							// Writes a copy without the smallest string back under a key rebuilt
							// from its name, then lowers the stored count by one.
							HashSet reduced = new HashSet((Collection)oldestSet);
							reduced.remove(oldest);

							prefs.set(new PreferenceKey(evictedKeyName), reduced);
							count = currentCount - 1;
							prefs.set(countKey, count);
						}

						// The target set is copied, extended and written back; a missing set
						// starts empty.
						Set currentSet = (Set)ValueUnwrapper.getOrDefault(prefs, setKey, new HashSet());

						HashSet updated = new HashSet((Collection)currentSet);
						updated.add(value);
						prefs.set(setKey, updated);
						// Count and last value are updated together, so the next call with the
						// same value takes the first branch.
						prefs.set(countKey, ++count);
						prefs.set(lastKey, value);
					}
					return null;
				}
			case 2:
				return Jc.a((Jc)second, (com.inmobi.media.de_2)first, (AdMetaInfo)third, (InMobiNative)input);
			default:
				// Kind 3 and any unmatched kind: the SQL must return the same 23 work spec
				// columns, in the same order, as the fixed query in MultiSwitchFunction, since
				// rows are read by position.
				String sql = (String)first;
				List arguments = (List)second;
				WorkSpecDao dao = (WorkSpecDao)third;
                SqlConnection rawConnection = (SqlConnection)input;

				SqlConnection connection = rawConnection;
				connection.getClass();
				SqlStatement statement = connection.prepare(sql);
				try
				{
					// Arguments bind in list order to 1-based parameters; e.g. ["a", "b"] fills
					// positions 1 and 2.
					int index = 1;

					Iterator argumentIterator = arguments.iterator();
					while (argumentIterator.hasNext())
					{
						String argument = (String)argumentIterator.next();
						statement.bindText(index++, argument);
					}
					CompactMap tagsById = new CompactMap(0);
					CompactMap progressById = new CompactMap(0);

					// First pass registers each returned id with empty tag and progress lists.
					while (statement.step())
					{
						String tagKey = statement.getText(0);

						if (!tagsById.containsKey(tagKey))
						{
							tagsById.put(tagKey, new ArrayList());
						}

						String progressKey = statement.getText(0);
						if (!progressById.containsKey(progressKey))
						{
							progressById.put(progressKey, new ArrayList());
						}
					}

					// Rewinds so the row-building pass reads the same rows again.
					statement.reset();

					dao.loadTags(connection, tagsById);
					dao.loadProgress(connection, progressById);

					int runAttemptCount = 0;

					WorkState state = null;
					EmptyData output = null;
					int generation = 0;
					long initialDelay = 0L;
					long intervalDuration = 0L;
					long flexDuration = 0L;
					List tags = null;
					List progress = null;
					ArrayList results = new ArrayList();
					while (statement.step())
					{
						String id = statement.getText(0);
						state = WorkTypeConverters.toState((int)statement.getLong(1));
						byte[] outputBytes = statement.getBlob(2);
						output = DataConverters.fromBytes(outputBytes);
						runAttemptCount = (int)statement.getLong(3);
						generation = (int)statement.getLong(4);
						initialDelay = statement.getLong(14);
						intervalDuration = statement.getLong(15);
						flexDuration = statement.getLong(16);
						BackoffPolicy backoffPolicy = WorkTypeConverters.toBackoffPolicy((int)statement.getLong(17));
						long backoffDelay = statement.getLong(18);
						long lastEnqueueTime = statement.getLong(19);
						int periodCount = (int)statement.getLong(20);
						long scheduleOverride = statement.getLong(21);
						int stopReason = (int)statement.getLong(22);
						NetworkType networkType = WorkTypeConverters.toNetworkType((int)statement.getLong(5));
						NetworkRequest networkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(6));
						boolean requiresCharging = (int)statement.getLong(7) != 0;
						boolean requiresDeviceIdle = (int)statement.getLong(8) != 0;
						boolean requiresBatteryNotLow = (int)statement.getLong(9) != 0;
						boolean requiresStorageNotLow = (int)statement.getLong(10) != 0;
						long contentUpdateDelay = statement.getLong(11);
						long maxContentDelay = statement.getLong(12);
						LinkedHashSet uriTriggers = WorkTypeConverters.toUriTriggers(statement.getBlob(13));
						Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, uriTriggers);

						String tagsKey = statement.getText(0);

						// The lists come from the maps filled by loadTags and loadProgress, looked
						// up by this row's id.
						tags = (List)MathUtils.getValue(tagsKey, tagsById);

						String progressListKey = statement.getText(0);
						progress = (List)MathUtils.getValue(progressListKey, progressById);

						WorkSpecRecord record = new WorkSpecRecord(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation, scheduleOverride, stopReason, tags, progress);
						results.add(record);
					}
					return results;
				}
				finally
				{
					// Releases the statement even when binding, stepping or conversion throws.
					statement.close();
				}
		}
	}

	/**
	 * Stores receiver in second and argument in first, the slots that kinds 0 and 2 read them back
	 * from.
	 */
	public SwitchFunction(Object receiver, Object argument, Object extra, int kind)
	{
		this.kind = kind;
		second = receiver;
		first = argument;
		third = extra;
	}

	/**
	 * Fixes kind 3, which runs the given SQL with its arguments and loads tags and progress
	 * through dao.
	 */
	public SwitchFunction(String sql, List arguments, WorkSpecDao dao)
	{
		kind = 3;
		first = sql;
		second = arguments;
		third = dao;
	}
}
