/*
 * Records audio from an AudioRecord to an AMR file in three stages. startRecording blocks its
 * thread while writing short samples little-endian into a PCM file. stop clears the recording flag
 * and then, under the same lock, wraps the PCM in a 44-byte WAV header and encodes the WAV through
 * AmrInputStream into amrPath. startRecording and stop must therefore run on different threads.
 * The PCM and WAV paths are fixed files on external storage, shared by every instance.
 */
package com.bradeno.tradedriver.tfmessage.business;

import android.media.AmrInputStream;
import android.media.AudioRecord;
import android.os.Environment;

import com.bradeno.baselib.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

public class VoiceRecorder {
   private final int audioFormat;
   private AudioRecord audioRecord;
   private final int audioSource;
   private String amrPath;
   private int bufferSize;
   private final int channelConfig;
   private DataOutputStream dataStream;
   private OutputStream fileStream;
   /**
    * Written by stop on one thread and polled by the recording loop on another; volatile makes the
    * cleared value visible so the loop ends.
    */
   private volatile boolean recording;
   private String pcmPath;
   private int sampleRate;
   private BufferedOutputStream bufferedStream;
   private String wavPath;
   /**
    * Shared by startRecording and stop so that the PCM file is converted only after recording has
    * ended and its streams are closed.
    */
   private final ReentrantLock writeLock = new ReentrantLock();

   public VoiceRecorder() {
      this("");
   }

   public VoiceRecorder(String amrPath) {
      this.audioSource = 1;
      this.sampleRate = 8000;
      this.channelConfig = 16;
      this.audioFormat = 2;
      this.pcmPath = Environment.getExternalStorageDirectory() + "/temp.pcm";
      this.wavPath = Environment.getExternalStorageDirectory() + "/temp.wav";
      this.fileStream = null;
      this.bufferedStream = null;
      this.dataStream = null;
      this.amrPath = amrPath;
      int[] rates = new int[]{8000, 11025, 16000, 22050, 44100};
      int count = rates.length;
      int index = 0;

      // use the first sample rate the device supports
      while(true) {
         // Example: if 8000 gives a positive buffer size, it is used at once and the other rates
         // are never tried.
         if(index < count) {
            int rate = rates[index];
            this.bufferSize = AudioRecord.getMinBufferSize(rate, 16, 2);
            if(this.bufferSize <= 0) {
               ++index;
               continue;
            }

            this.sampleRate = rate;
         }

         this.audioRecord = new AudioRecord(1, this.sampleRate, 16, 2, this.bufferSize);
         break;
      }

   }

   private boolean pcmToWav() {
      boolean converted = false;
      File pcmFile = new File(this.pcmPath);
      long pcmLength = pcmFile.length();
      // File.length is 0 for a missing or empty file, so no WAV is written, and the false result
      // makes finishRecording skip AMR encoding.
      if(pcmFile.length() != 0L) {
         try {
            FileInputStream input = new FileInputStream(pcmFile);
            FileOutputStream output = new FileOutputStream(this.wavPath);
            byte[] buffer = new byte[4096];
            // 44-byte WAV header: 16-bit mono PCM at the recorded sample rate
            android.media.a_2 header = new android.media.a_2();
            // For a 16000-byte PCM file this gives 16036; 36 is the 44-byte header minus its first
            // 8 bytes.
            header.b = 36L + pcmLength;
            header.e = 16;
            header.k = 16;
            header.g = 1;
            header.f = 1;
            // Uses the sampleRate chosen in the constructor.
            header.h = this.sampleRate;
            // Here 1 × 16 / 8 = 2, so the next line gives 2 × sampleRate.
            header.j = (short)(header.g * header.k / 8);
            header.i = header.j * header.h;
            header.m = pcmLength;
            byte[] headerBytes = header.a();

            assert headerBytes.length == 44;

            output.write(headerBytes, 0, headerBytes.length);

            // Copies the PCM bytes unchanged after the header, 4096 at a time, until read returns
            // -1.
            for(int read = input.read(buffer); read != -1; read = input.read(buffer)) {
               output.write(buffer, 0, read);
            }

            input.close();
            output.close();
            converted = true;
         } catch (Exception e) {
            // failure is reported through the return value
            LogUtil.log("14500", "pcmToWav---Fail:" + e.getMessage());
         }
      }

      return converted;
   }

   /**
    * Example: 258 gives {2, 1}, low byte first; a negative sample such as -1 gives {-1, -1}
    * because >>= keeps the sign.
    */
   private byte[] shortToBytes(short value) {
      byte[] bytes = new byte[2];

      // little-endian order
      for(int index = 0; index < bytes.length; ++index) {
         bytes[index] = (byte)(value & 255);
         value >>= 8;
      }

      return bytes;
   }

   /**
    * Errors are logged and swallowed, so callers of finishRecording cannot tell whether the AMR
    * file was written.
    */
   private void wavToAmr() {
      try {
         FileInputStream wavInput = new FileInputStream(this.wavPath);
         AmrInputStream amrInput = new AmrInputStream(wavInput);
         File amrFile = new File(this.amrPath);
         amrFile.createNewFile();
         OutputStream output = new FileOutputStream(amrFile);
         byte[] buffer = new byte[1024];
         // AMR file magic "#!AMR\n"
         output.write(35);
         output.write(33);
         output.write(65);
         output.write(77);
         output.write(82);
         output.write(10);

         while(true) {
            int read = amrInput.read(buffer);
            if(read <= 0) {
               break;
            }

            output.write(buffer, 0, read);
         }

         output.close();
         amrInput.close();
      } catch (Exception e) {
         e.printStackTrace();
         LogUtil.log("14500", "wavToAmr---Fail");
      }
   }

   /**
    * AMR encoding runs only when the WAV step returned true.
    */
   public void finishRecording() {
      if(this.pcmToWav()) {
         this.wavToAmr();
      }

   }

   public void setAmrPath(String amrPath) {
      this.amrPath = amrPath;
   }

   public void startRecording() {
      this.writeLock.lock();
      try {
         File pcmFile = new File(this.pcmPath);
         // An existing PCM file is deleted and recreated, so each recording starts from an empty
         // file.
         if(pcmFile.exists()) {
            pcmFile.delete();
         }

         pcmFile.createNewFile();
         this.fileStream = new FileOutputStream(pcmFile);
         this.bufferedStream = new BufferedOutputStream(this.fileStream);
         this.dataStream = new DataOutputStream(this.bufferedStream);
         short[] samples = new short[this.bufferSize];
         this.audioRecord.startRecording();
         this.recording = true;

         // blocks until stop() clears the flag
         while(this.recording) {
            // read can return fewer samples than requested or a negative error code; a negative
            // count writes nothing and the loop reads again.
            int read = this.audioRecord.read(samples, 0, this.bufferSize);
            for(int index = 0; index < read; ++index) {
               this.dataStream.write(this.shortToBytes(samples[index]));
            }
         }

         // The AudioRecord is released after each recording, on both the normal path and the
         // exception path.
         this.audioRecord.release();
      } catch (Exception e) {
         LogUtil.log("14500", "Failed to recording pcm File:" + e.getMessage());
         this.audioRecord.release();
      }

      try {
         if(this.dataStream != null) {
            this.dataStream.close();
            this.dataStream = null;
         }

         if(this.bufferedStream != null) {
            this.bufferedStream.close();
            this.bufferedStream = null;
         }

         if(this.fileStream != null) {
            this.fileStream.close();
            this.fileStream = null;
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         this.writeLock.unlock();
      }
   }

   /**
    * The flag must be cleared before locking: startRecording holds the lock while it loops, so
    * locking first would wait forever.
    */
   public void stop() {
      this.recording = false;
      this.writeLock.lock();
      try {
         this.finishRecording();
      } finally {
         this.writeLock.unlock();
      }
   }
}
