/*
 * Carries a channel logo as a type code plus an int array and passes it through a Parcel. The
 * parcel holds the type, then the array length, then the array as Parcel.writeIntArray writes it.
 * readFromParcel uses that length to size the array that readIntArray then fills.
 */
package com.fenmevik.tv.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvChannelLogo implements Parcelable {
        
        public static final Parcelable.Creator<DtvChannelLogo> CREATOR = new Parcelable.Creator<DtvChannelLogo>()
        {

                @Override
                public DtvChannelLogo createFromParcel(Parcel source)
                {
                        return new DtvChannelLogo(source);
                }

                @Override
                public DtvChannelLogo[] newArray(int size)
                {
                        return new DtvChannelLogo[size];
                }
        };
        private int type;
        /**
         * Stored by reference: setLogoData and getLogoData do not copy it, so a change made
         * through either reference shows in this object.
         */
        private int[] logoData;
        
        public DtvChannelLogo() {

        }
        
        public void setType(int type){
        	this.type = type;
        }
        
        public int getType(){
        	return type;
        }
        
        
        public void setLogoData(int[] logoData){
        	this.logoData = logoData;
        	
        }
        
        public int[] getLogoData(){
        	return logoData;
        	
        }

        public DtvChannelLogo(Parcel in)
        {
                readFromParcel(in);
        }

		private void readFromParcel(Parcel in) {
			
			type = in.readInt();

            // Array length precedes the logo data
            int size = in.readInt();
            // Parcel.readIntArray throws if the target length differs from the length it reads
            // from the parcel, so the array is sized from the count read just before.
            logoData = new int[size];
            in.readIntArray(logoData);
			
		}

	        @Override
	        public void writeToParcel(Parcel dest, int flags) {
	        	dest.writeInt(type);
	        	// logoData must be non-null here, because its length is read before anything is
	        	// written.
	        	dest.writeInt(logoData.length);
	        	dest.writeIntArray(logoData);
            }

	  	  @Override
	  	  public int describeContents() {
	  	      return 0;
	  	  }

}
