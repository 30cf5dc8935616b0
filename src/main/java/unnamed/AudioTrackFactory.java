/*
 * Holds one fixed audio output setup and builds a platform AudioTrack from it, choosing the
 * construction path by AudioUtil.SDK_INT. createAudioTrack is the entry point. It wraps
 * buildAudioTrack and turns both construction exceptions and tracks that come up in a state other
 * than 1 into AudioTrackInitException. That exception carries the sample rate, channel config,
 * buffer size, input format and whether offload mode was asked for. createAudioAttributes supplies
 * either fixed tunneling attributes or the ones from the caller's provider.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioTrackFactory {
   public final AudioInputFormat inputFormat;
   public final int inputPcmFrameSize;
   public final int outputMode;
   public final int outputPcmFrameSize;
   public final int sampleRate;
   public final int channelConfig;
   public final int encoding;
   public final int bufferSize;
   public final AudioProcessorChain audioProcessorChain;
   public final boolean floatOutputEnabled;
   public final boolean enforceAudibility;
   public final boolean tunnelingEnabled;

   public AudioTrackFactory(AudioInputFormat inputFormat, int inputPcmFrameSize, int outputMode, int outputPcmFrameSize, int sampleRate, int channelConfig, int encoding, int bufferSize, AudioProcessorChain audioProcessorChain, boolean floatOutputEnabled, boolean enforceAudibility, boolean tunnelingEnabled) {
      this.inputFormat = inputFormat;
      this.inputPcmFrameSize = inputPcmFrameSize;
      this.outputMode = outputMode;
      this.outputPcmFrameSize = outputPcmFrameSize;
      this.sampleRate = sampleRate;
      this.channelConfig = channelConfig;
      this.encoding = encoding;
      this.bufferSize = bufferSize;
      this.audioProcessorChain = audioProcessorChain;
      this.floatOutputEnabled = floatOutputEnabled;
      this.enforceAudibility = enforceAudibility;
      this.tunnelingEnabled = tunnelingEnabled;
   }

   /**
    * With tunneling off, the attributes come from the provider, and its audioAttributes field is
    * cast to the platform type. With tunneling on, the provider is never consulted.
    */
   public static AudioAttributes createAudioAttributes(AudioAttributesProvider audioAttributesConfig, boolean useTunneling) {
      if (useTunneling) {
         // movie content, hardware A/V sync flag, media usage
         return new AudioAttributes.Builder().setContentType(3).setFlags(16).setUsage(1).build();
      }
      return (AudioAttributes) audioAttributesConfig.getAudioAttributes().audioAttributes;
   }

   /**
    * A throw while building is reported as state 0, with the original exception as the cause. A
    * track that builds but reports a state other than 1 is released first and then reported with
    * its own state and no cause.
    */
   public final AudioTrack createAudioTrack(AudioAttributesProvider audioAttributesConfig, int sessionId) throws AudioTrackInitException {
      int mode = outputMode;
      AudioTrack audioTrack;
      try {
         audioTrack = buildAudioTrack(audioAttributesConfig, sessionId);
      } catch (UnsupportedOperationException | IllegalArgumentException e) {
         boolean offload = mode == 1;
         throw new AudioTrackInitException(0, sampleRate, channelConfig, bufferSize, inputFormat, offload, e);
      }

      int state = audioTrack.getState();
      if (state == 1) {
         return audioTrack;
      }

      // Release is best effort: a failure here is swallowed so that the init exception below, not
      // the release error, reaches the caller.
      try {
         audioTrack.release();
      } catch (Exception ignored) {
      }

      boolean offload = mode == 1;
      throw new AudioTrackInitException(state, sampleRate, channelConfig, bufferSize, inputFormat, offload, null);
   }

   /**
    * From level 29 up, AudioTrack.Builder is used, and only this path can ask for offloaded
    * playback. Levels 21 to 28 use the attributes-and-format constructor. Below 21 the legacy
    * constructor takes the raw rate, channel and encoding values, so tunneling attributes apply
    * only on the first two paths.
    */
   public final AudioTrack buildAudioTrack(AudioAttributesProvider audioAttributesConfig, int audioSessionId) {
      int buildVersion = AudioUtil.SDK_INT;
      if (buildVersion >= 29) {
         AudioFormat format = AudioUtil.getAudioFormat(sampleRate, channelConfig, encoding);
         AudioAttributes attributes = createAudioAttributes(audioAttributesConfig, tunnelingEnabled);
         AudioTrack.Builder builder = new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(format).setTransferMode(1).setBufferSizeInBytes(bufferSize);
         boolean isOutputModeOffload;
         if (outputMode == 1) {
            isOutputModeOffload = true;
         } else {
            isOutputModeOffload = false;
         }

         // Offload is requested exactly when outputMode is 1, the same test createAudioTrack uses
         // for the offload flag it reports on failure.
         return builder.setSessionId(audioSessionId).setOffloadedPlayback(isOutputModeOffload).build();
      } else if (buildVersion >= 21) {
         AudioAttributes attributes = createAudioAttributes(audioAttributesConfig, tunnelingEnabled);
         AudioFormat format = AudioUtil.getAudioFormat(sampleRate, channelConfig, encoding);
         return new AudioTrack(attributes, format, bufferSize, 1, audioSessionId);
      } else {
         // A session ID of 0 picks the constructor without a session argument; any other ID is
         // passed through.
         if (audioSessionId == 0) {
            return new AudioTrack(3, sampleRate, channelConfig, encoding, bufferSize, 1);
         } else {
            return new AudioTrack(3, sampleRate, channelConfig, encoding, bufferSize, 1, audioSessionId);
         }
      }
   }
}
