/*
 * Packs many unrelated one-argument callbacks into one DbCallback class. Each instance holds a
 * captured target and a kind number, and invoke casts the target and input to the types that kind
 * expects before acting. Kinds that work by side effect return the shared Schedulers.instance as a
 * completion marker; others return a computed value or a library helper's result. The most
 * involved kind runs a two-pass work spec query on a SQL connection, loading tags and progress
 * between the passes. A target or input of the wrong type fails with ClassCastException at the
 * cast.
 */
package unnamed;

import android.util.Log;

import androidx.work.impl.WorkDatabase;

import com.inmobi.media.Eh;
import com.inmobi.media.I2;
import com.inmobi.media.Na;
import com.inmobi.media.S5;
import com.inmobi.media.W;
import com.inmobi.media.X5;
import com.inmobi.media.Z;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import okhttp3.internal.cache.DiskLruCache;

import org.json.JSONObject;

public final class MultiSwitchFunction implements DbCallback
{
	/**
	 * Selects the branch in invoke; values 0 to 28 have their own cases and any other value falls
	 * to the default branch.
	 */
	public final int kind;
	public final Object target;

	/**
	 * Fixes kind 9, so invoke clears the holder's result; the source argument is not stored.
	 */
	public MultiSwitchFunction(ResultHolder holder, ResultSource source)
	{
		kind = 9;
		target = holder;
	}

	@Override
	public final Object invoke(Object input)
	{
		// Shared completion value returned by the kinds that work only by side effect.
		Schedulers done = Schedulers.instance;
		switch (this.kind)
		{
			case 0:
				{
					CollectionBase collection = (CollectionBase)target;
					// Prints a placeholder when the element is the collection itself, so a
					// collection that contains itself does not recurse forever while rendering.
					return collection == input ? "(this Collection)" : String.valueOf(input);
				}
			case 1:
				{
					TreeJsonEncoder encoder = (TreeJsonEncoder)target;
					JsonValue element = (JsonValue)input;
					element.getClass();
					// The element is stored under the last entry of the encoder's tagStack.
					encoder.putElement(element, (String)CollectionUtils.last(encoder.tagStack));
					return done;
				}
			case 2:
				{
					DiskLruCache cache = (DiskLruCache)target;
					IOException error = (IOException)input;
					return DiskLruCache.a(cache, error);
				}
			case 3:
				{
					DiskCache cache = (DiskCache)target;
					IOException error = (IOException)input;
					// Only records that the journal hit an I/O error; the exception itself is not
					// kept.
					cache.hasJournalErrors = true;
					return done;
				}
			case 4:
				{
					Set entries = (Set)target;
					com.inmobi.media.o4 item = (com.inmobi.media.o4)input;
					return Eh.a(entries, item);
				}
			case 5:
				{
					ArrayList list = (ArrayList)target;
					String item = (String)input;
					item.getClass();
					list.add(item);
					return done;
				}
			case 6:
				{
					SessionDataSource source = (SessionDataSource)target;
					DataCorruptionException exception = (DataCorruptionException)input;
					exception.getClass();
					Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
					// Recovers from corrupt stored session data by logging it and returning fresh
					// SessionData built on a newly generated session, with its other two fields
					// null.
					return new SessionData(source.sessionGenerator.generateSession(null), null, null);
				}
			case 7:
				return ((DelegatingFileSystem)target).onPathResult((FilePath)input, "listRecursively");
			case 8:
				{
					IndexLookup lookup = (IndexLookup)target;
					Integer index = (Integer)input;
					return lookup.lookup(index);
				}
			case 9:
				{
					ResultHolder holder = (ResultHolder)target;
					Throwable cause = (Throwable)input;
					// Clears the holder's result whatever the cause is.
					holder.setResult(null);
					return done;
				}
			case 10:
				return Na.a((Na)target, (I2)input);
			case 11:
				{
					GeneratedDescriptor descriptor = (GeneratedDescriptor)target;
					int index = ((Integer)input).intValue();
					StringBuilder builder = new StringBuilder();
					// Builds "name: serialName" for one element; e.g. index 2 with element name
					// "age" yields "age: " followed by that element descriptor's serial name.
					builder.append(descriptor.elementNames[index]);
					builder.append(": ");
					builder.append(descriptor.getElementDescriptor(index).getSerialName());
					return builder.toString();
				}
			case 12:
				{
					PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer)target;
					DescriptorBuilder builder = (DescriptorBuilder)input;
					builder.getClass();
					// Describes the polymorphic form as two elements: a string "type", and a
					// contextual "value" whose serial name wraps the base class's simple name,
					// e.g. kotlinx.serialization.Polymorphic<Shape> for a base class named Shape.
					DescriptorBuilder.element(builder, "type", StringSerializerImpl.descriptor);
					StringBuilder nameBuilder = new StringBuilder("kotlinx.serialization.Polymorphic<");
					ClassReference baseClass = (ClassReference)serializer.baseClass;
					nameBuilder.append(baseClass.getSimpleName());
					nameBuilder.append('>');
					String serialName = nameBuilder.toString();
					TypeDescriptor valueDescriptor = SpannableUtil.buildDescriptor(serialName, SerialKinds.contextual, new TypeDescriptor[0]);
					DescriptorBuilder.element(builder, "value", valueDescriptor);
					// Replaces any annotations gathered on the builder with an empty list.
					builder.annotations = EmptyList.instance;
					return done;
				}
			case 13:
				{
					SettingsHolder holder = (SettingsHolder)target;
					Settings settings = (Settings)input;
					settings.getClass();
					holder.settings = settings;
					return done;
				}
			case 14:
				{
					RoomDatabaseBase database = (RoomDatabaseBase)target;
					DatabaseConfig config = (DatabaseConfig)input;
					config.getClass();
					return database.createOpenHelper(config);
				}
			case 15:
				{
					LazyInitializer initializer = (LazyInitializer)target;
					SqlConnection connection = (SqlConnection)input;
					connection.getClass();
					// The connection is only null-checked; the initializer's result is returned as
					// is.
					return initializer.invoke();
				}
			case 16:
				{
					S5 handler = (S5)target;
					JSONObject json = (JSONObject)input;
					return S5.a(handler, json);
				}
			case 17:
				{
					ClassDescriptor descriptor = (ClassDescriptor)target;
					int index = ((Integer)input).intValue();
					StringBuilder builder = new StringBuilder();
					builder.append(descriptor.elementNames[index]);
					builder.append(": ");
					// Same text as kind 11, but the child descriptor is read straight from the
					// elementDescriptors array.
					builder.append(descriptor.elementDescriptors[index].getSerialName());
					return builder.toString();
				}
			case 18:
				{
					UUID id = (UUID)target;
					WorkDatabase database = (WorkDatabase)input;
					database.getClass();
					WorkSpecDao dao = database.g();
					String idString = id.toString();
					idString.getClass();
					WorkInfoSnapshot missing = null;
					// The work spec is looked up by the string form of the UUID; when no row
					// matches, null is returned instead of a work info.
					WorkSpecRecord record = (WorkSpecRecord)ViewFinder.performQuery(dao.database, true, true, new WorkDbCallable(16, idString, dao));

					return record != null ? record.toWorkInfo() : missing;
				}
			case 19:
				{
					ValueHolder holder = (ValueHolder)target;
					JsonValue element = (JsonValue)input;
					element.getClass();
					holder.value = element;
					return done;
				}
			case 20:
				{
					TripleSerializer serializer = (TripleSerializer)target;
					DescriptorBuilder builder = (DescriptorBuilder)input;
					builder.getClass();
					DescriptorBuilder.element(builder, "first", serializer.firstSerializer.getDescriptor());
					DescriptorBuilder.element(builder, "second", serializer.secondSerializer.getDescriptor());
					DescriptorBuilder.element(builder, "third", serializer.thirdSerializer.getDescriptor());
					return done;
				}
			case 21:
				{
					WorkSpecDao dao = (WorkSpecDao)target;
					SqlConnection connection = (SqlConnection)input;
					connection.getClass();
					// Column order here is a contract: the second pass below reads values by
					// position, from id at 0 to stop_reason at 22.
					String sql = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)";
					SqlStatement statement = connection.prepare(sql);
					try
					{
						int index = 1;
						String tag = "spam_list_update_schedule";
						// SQL parameters are 1-based, unlike the 0-based result columns read
						// below.
						statement.bindText(index, tag);
						CompactMap tagsById = new CompactMap(0);
						CompactMap progressById = new CompactMap(0);
						// First pass: adds every returned work spec id as a key with an empty list
						// in both maps, so each id has a slot before tags and progress are loaded.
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

						// Rewinds the statement so the second pass sees the same rows again;
						// without it the second loop would read no rows.
						statement.reset();
						// Fills the empty lists keyed by id; this must run after the first pass
						// and before records are built.
						dao.loadTags(connection, tagsById);
						dao.loadProgress(connection, progressById);

						ArrayList results = new ArrayList();
						int runAttemptCount = 0;

						WorkState state = null;
						EmptyData output = null;
						int generation = 0;
						long initialDelay = 0;
						long intervalDuration = 0;
						long flexDuration = 0;
						List tags = null;
						List progress = null;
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
							// Integer flag columns map to true for any nonzero value and to false
							// for zero.
							boolean requiresCharging = (int)statement.getLong(7) != 0;
							boolean requiresDeviceIdle = (int)statement.getLong(8) != 0;
							boolean requiresBatteryNotLow = (int)statement.getLong(9) != 0;
							boolean requiresStorageNotLow = (int)statement.getLong(10) != 0;
							long contentUpdateDelay = statement.getLong(11);
							long maxContentDelay = statement.getLong(12);
							LinkedHashSet uriTriggers = WorkTypeConverters.toUriTriggers(statement.getBlob(13));
							Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, uriTriggers);

							String tagsKey = statement.getText(0);
							// Looks up the list filled above for this row's id, which the first
							// pass put into both maps.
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
						// Closes the statement on every path, including when a column read or a
						// converter throws.
						statement.close();
					}
				}
			case 22:
				return X5.a((X5)target, (JSONObject)input);
			case 23:
				return Z.a((Z)target, (W)input);
			case 24:
				return com.inmobi.media.a2.a((com.inmobi.media.a2)target, (com.inmobi.media.c6)input);
			case 25:
				return com.inmobi.media.ee.a((com.inmobi.media.ve)target, (Short)input);
			case 26:
				{
					com.inmobi.media.gi handler = (com.inmobi.media.gi)target;
					Boolean flag = (Boolean)input;
					boolean enabled = flag.booleanValue();
					return com.inmobi.media.gi.a(handler, enabled);
				}
			case 27:
				return com.inmobi.media.hf.a((com.inmobi.media.hf)target, (Throwable)input);
			case 28:
				return com.inmobi.media.jb.a((com.inmobi.media.kb)target, (W)input);
			default:
				// Handles every kind not listed above, so any unexpected kind number reaches this
				// helper rather than falling out of the switch.
				return com.inmobi.media.kk.a((com.inmobi.media.kk)target, (I2)input);
		}
	}

	/**
	 * General constructor: the caller must pair the target with a kind whose case casts it to the
	 * matching type.
	 */
	public MultiSwitchFunction(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}
}
