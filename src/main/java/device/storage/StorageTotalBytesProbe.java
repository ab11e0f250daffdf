/*
 * Reports the total size in bytes of the filesystem holding the data directory, as measured by
 * StatFs; free or used space plays no part.
 */
package device.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import atd.probe.FeatureException;
import atd.probe.InfoProvider;
import atd.strings.StringDecoder;

public class StorageTotalBytesProbe implements InfoProvider {


  @Override
  public Long read(Context ctx) throws FeatureException {
     // FeatureException is declared, but nothing in this method throws it.
     StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
     return  statFs.getTotalBytes();

  }

  @Override
  public String getName() {
    return StringDecoder.decode(-7178774449715333514L);
  }
}
