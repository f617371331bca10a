/*
 * Chooses which source to preload after the current one, and sorts sources by type. With no
 * current source, it picks the first entry that is not a middle ad. After a segment, it picks the
 * next segment, or a middle ad that starts between the two. After a playlist's last segment, it
 * picks the next list entry after the top-level item that is not a middle ad. For a source whose
 * children are loaded, it picks the first child in the cases checked below.
 */
package com.zalmevik.hlsproxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreloadStrategy {
	public static MediaSource getNext(Playlist list,MediaSource current){
		int index = 0;
		MediaSource result;
		if(current == null){
			while(index < list.size()){ 
				result = list.get(index++);
				if(result.getSourceType() != MediaSource.SOURCE_TYPE_AD_MIDDLE){
					return result;
				}
			}
		}else{
			
			if(current instanceof HLSSegment){
				HLSSegment s = (HLSSegment) current;
				MediaSource ms = s.getParent();
				if(ms.getParent() instanceof MediaSourceGroup){
					ms = ms.getParent();
				}

				if(s.isLast()){
					MediaSource top = ms;
					// Climbs parents until it reaches an entry that is in the list or a group, so
					// the search continues after the top-level item.
					while(list.indexOf(top) < 0 && !(top instanceof MediaSourceGroup) && top.getParent() != null){
						top = top.getParent();
					}
					index = list.indexOf(top) + 1;
					while(index < list.size()){
						result = list.get(index);
						if(result.getSourceType() != MediaSource.SOURCE_TYPE_AD_MIDDLE){
							return result;
						}
						index++;
					}
					return null;
				}
				index = ms.getSources().indexOf(s);
				HLSSegment next = (HLSSegment) ms.getSources().get(index + 1);
				
				if(s.isVod()){
					// a middle ad starting between this segment and the next one is played first
					List<MediaSource> mas = list.getSourcesByType(MediaSource.SOURCE_TYPE_AD_MIDDLE);
					for(MediaSource m : mas){
						// A middle ad at T is chosen when the current offset is below T and T is
						// at most the next offset. For example, with segments at 10000 and 20000,
						// ads at 15000 or 20000 are chosen, and an ad at 10000 is not.
						if(!(next.getOffsetMs() < m.getStartTimeMs() || s.getOffsetMs() >= m.getStartTimeMs())){
							return m;
						}
					}					
				}
				return next;
			}else if(current.getSources() != null ){				
					MediaSource first = current.getSources().get(0);
					if(first instanceof HLSSegment || current.getSources().size() == 1){
						// first or cached
						return first;
					}				
			}
		}
		return null;
	}
	
	public static void sort(ArrayList<MediaSource> list){
		Collections.sort(list, new Comparator<MediaSource>() {

			@Override
			public int compare(MediaSource lhs, MediaSource rhs) {
				// Ascending type number: a VOD source (2) comes before a back ad (4).
				return lhs.getSourceType() - rhs.getSourceType();
			}        	
		});
	}
}
