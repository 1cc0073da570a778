/*
 * Flattens a Promoter, with its nested events, artists, social users and music-genre entries, into
 * an Android Parcel, and rebuilds it from one. Each write method has a matching read method that
 * must consume the same values in the same order, because a Parcel carries no field names. Adding,
 * removing or reordering a field on one side without the other shifts every later read. Nullable
 * objects are preceded by a -1/1 marker, and lists by their size or by -1 when the list is null.
 * Writing starts at writeToParcel and recurses through writePromoter and writeEvent; reading
 * starts at the Parcel constructor, reached through CREATOR, and follows the same path.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUserAccessors;
import com.dordanex.model.whereToGo.WhereToGoAccessors;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;

import org.parceler.ParcelWrapper;

import java.util.ArrayList;

/**
 * Implements both Android's Parcelable, so it can go into an Intent or Bundle, and Parceler's
 * ParcelWrapper, so callers can pull the Promoter back out through getParcel.
 */
public class Promoter$$Parcelable implements Parcelable, ParcelWrapper {
	/**
	 * The wrapped object, which may be null. It is set once by either constructor and never
	 * reassigned afterwards.
	 */
	private Promoter promoter;

	/**
	 * Wraps an existing Promoter for writing. Null is accepted and is encoded as the -1 marker.
	 */
	public Promoter$$Parcelable(Promoter promoter$$0) {
		this.promoter = promoter$$0;
	}

	/**
	 * Returns 0 because only strings and ints are written, never file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel$$0, int flags) {
		// -1 marks a null value, 1 a present one
		if (promoter == null) {
			parcel$$0.writeInt(-1);
		} else {
			parcel$$0.writeInt(1);
			// The marker is written before the body so that the Parcel constructor can decide
			// whether to call readPromoter at all.
			writePromoter(promoter, parcel$$0, flags);
		}
	}

	/**
	 * Writes scalar fields and three lists in a fixed order that readPromoter mirrors exactly. For
	 * example, upcomingEvents holding [e, null] writes 2, then 1 followed by e's fields, then -1.
	 */
	private void writePromoter(Promoter promoter$$1, Parcel parcel$$1, int flags) {
		parcel$$1.writeString(promoter$$1.description);
		parcel$$1.writeString(promoter$$1.name);
		parcel$$1.writeInt(promoter$$1.id);
		parcel$$1.writeInt(promoter$$1.followersCount);
		// A null list writes -1 and an empty list writes 0. On reading, these come back as null
		// and an empty ArrayList, so the two cases stay distinct.
		if (promoter$$1.upcomingEvents == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(promoter$$1.upcomingEvents.size());
			for (Event item$$0 : promoter$$1.upcomingEvents) {
				if (item$$0 == null) {
					parcel$$1.writeInt(-1);
				} else {
					parcel$$1.writeInt(1);
					writeEvent(item$$0, parcel$$1, flags);
				}
			}
		}
		parcel$$1.writeString(promoter$$1.url);
		parcel$$1.writeString(promoter$$1.logoImagePath);
		if (promoter$$1.followingUsers == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(promoter$$1.followingUsers.size());
			for (SocialUser item$$1 : promoter$$1.followingUsers) {
				if (item$$1 == null) {
					parcel$$1.writeInt(-1);
				} else {
					parcel$$1.writeInt(1);
					writeSocialLink(item$$1, parcel$$1, flags);
				}
			}
		}
		if (promoter$$1.pastEvents == null) {
			parcel$$1.writeInt(-1);
		} else {
			parcel$$1.writeInt(promoter$$1.pastEvents.size());
			for (Event item$$2 : promoter$$1.pastEvents) {
				if (item$$2 == null) {
					parcel$$1.writeInt(-1);
				} else {
					parcel$$1.writeInt(1);
					writeEvent(item$$2, parcel$$1, flags);
				}
			}
		}
		parcel$$1.writeString(promoter$$1.headerImagePath);
		// isPublicProfile is written with writeInt, so it is an int field, not a boolean.
		parcel$$1.writeInt(promoter$$1.isPublicProfile);
	}

	/**
	 * Writes one Event. The nested promoter is written in full by calling writePromoter again, so
	 * the Parcel can hold a promoter inside an event inside a promoter.
	 */
	private void writeEvent(Event event$$0, Parcel parcel$$2, int flags) {
		parcel$$2.writeInt(event$$0.eventId);
		if (event$$0.lineUp == null) {
			parcel$$2.writeInt(-1);
		} else {
			parcel$$2.writeInt(event$$0.lineUp.size());
			// Each lineUp element is an Artist, written through writeVenue.
			for (Artist item$$3 : event$$0.lineUp) {
				if (item$$3 == null) {
					parcel$$2.writeInt(-1);
				} else {
					parcel$$2.writeInt(1);
					writeVenue(item$$3, parcel$$2, flags);
				}
			}
		}
		parcel$$2.writeString(event$$0.externalTicketLink);
		parcel$$2.writeInt(event$$0.willAttendCount);
		parcel$$2.writeString(event$$0.description);
		parcel$$2.writeString(event$$0.endDate);
		parcel$$2.writeString(event$$0.name);
		if (event$$0.attendingUsers == null) {
			parcel$$2.writeInt(-1);
		} else {
			parcel$$2.writeInt(event$$0.attendingUsers.size());
			for (SocialUser item$$4 : event$$0.attendingUsers) {
				if (item$$4 == null) {
					parcel$$2.writeInt(-1);
				} else {
					parcel$$2.writeInt(1);
					writeSocialLink(item$$4, parcel$$2, flags);
				}
			}
		}
		parcel$$2.writeInt(event$$0.guestListEnabled);
		parcel$$2.writeString(event$$0.headerImagePath);
		parcel$$2.writeString(event$$0.published);
		parcel$$2.writeString(event$$0.guestListLimitDate);
		// A nested promoter uses the same -1/1 presence marker as the top-level one. It sits
		// between guestListLimitDate and guestListPrice, and readEvent must read it at that same
		// position.
		if (event$$0.promoter == null) {
			parcel$$2.writeInt(-1);
		} else {
			parcel$$2.writeInt(1);
			writePromoter(event$$0.promoter, parcel$$2, flags);
		}
		parcel$$2.writeString(event$$0.guestListPrice);
		parcel$$2.writeString(event$$0.bestPrice);
		parcel$$2.writeString(event$$0.ticketPrice);
		parcel$$2.writeString(event$$0.startDate);
		parcel$$2.writeString(event$$0.guestListDescription);
		parcel$$2.writeString(event$$0.venueName);
		if (event$$0.musics == null) {
			parcel$$2.writeInt(-1);
		} else {
			parcel$$2.writeInt(event$$0.musics.size());
			for (WhereToGoMusicGenre item$$5 : event$$0.musics) {
				if (item$$5 == null) {
					parcel$$2.writeInt(-1);
				} else {
					parcel$$2.writeInt(1);
					writeWhereToGoEntry(item$$5, parcel$$2, flags);
				}
			}
		}
		// venueId is the last value of an event, so a caller's next read starts right after it.
		parcel$$2.writeInt(event$$0.venueId);
	}

	/**
	 * Writes an Artist: its followingUsers list, scalars, then its tracks list of
	 * WhereToGoMusicGenre entries, then more scalars.
	 */
	private void writeVenue(Artist venue$$0, Parcel parcel$$3, int flags) {
		if (venue$$0.followingUsers == null) {
			parcel$$3.writeInt(-1);
		} else {
			parcel$$3.writeInt(venue$$0.followingUsers.size());
			for (SocialUser item$$6 : venue$$0.followingUsers) {
				if (item$$6 == null) {
					parcel$$3.writeInt(-1);
				} else {
					parcel$$3.writeInt(1);
					writeSocialLink(item$$6, parcel$$3, flags);
				}
			}
		}
		parcel$$3.writeInt(venue$$0.artistId);
		parcel$$3.writeString(venue$$0.name);
		parcel$$3.writeString(venue$$0.fullTrackUrl);
		parcel$$3.writeString(venue$$0.clipPreviewUrl);
		if (venue$$0.tracks == null) {
			parcel$$3.writeInt(-1);
		} else {
			parcel$$3.writeInt(venue$$0.tracks.size());
			for (WhereToGoMusicGenre item$$7 : venue$$0.tracks) {
				if (item$$7 == null) {
					parcel$$3.writeInt(-1);
				} else {
					parcel$$3.writeInt(1);
					writeWhereToGoEntry(item$$7, parcel$$3, flags);
				}
			}
		}
		parcel$$3.writeInt(venue$$0.followersCount);
		parcel$$3.writeString(venue$$0.imageUrl);
		parcel$$3.writeString(venue$$0.dataSource);
	}

	/**
	 * Reads SocialUser values through SocialUserAccessors rather than direct field access. It
	 * writes picture, last name, first name, user id and public-profile flag, the order
	 * readSocialLink expects.
	 */
	private void writeSocialLink(SocialUser socialLink$$0, Parcel parcel$$4, int flags) {
		parcel$$4.writeString(SocialUserAccessors.getPicture(socialLink$$0));
		parcel$$4.writeString(SocialUserAccessors.getLastName(socialLink$$0));
		parcel$$4.writeString(SocialUserAccessors.getFirstName(socialLink$$0));
		parcel$$4.writeInt(SocialUserAccessors.getUserId(socialLink$$0));
		parcel$$4.writeInt(SocialUserAccessors.getPublicProfile(socialLink$$0));
	}

	/**
	 * Writes three values obtained through WhereToGoAccessors, then four public fields of the
	 * entry itself. The accessor name and the field name are written as two separate strings, and
	 * readWhereToGoEntry restores them in that order.
	 */
	private void writeWhereToGoEntry(WhereToGoMusicGenre secondaryVenue$$0, Parcel parcel$$5, int flags) {
		parcel$$5.writeString(WhereToGoAccessors.getName(secondaryVenue$$0));
		parcel$$5.writeInt(WhereToGoAccessors.getDistance(secondaryVenue$$0));
		parcel$$5.writeString(WhereToGoAccessors.getAddress(secondaryVenue$$0));
		parcel$$5.writeString(secondaryVenue$$0.name);
		parcel$$5.writeInt(secondaryVenue$$0.id);
		parcel$$5.writeString(secondaryVenue$$0.imageUrl);
		// The boolean is stored as 1 or 0 because only ints are written here.
		parcel$$5.writeInt(secondaryVenue$$0.selected ? 1 : 0);
	}

	/**
	 * Called by CREATOR when the Parcel is unmarshalled. It reads the marker that writeToParcel
	 * wrote first and leaves promoter null when the marker is -1.
	 */
	public Promoter$$Parcelable(Parcel parcel$$6) {
		if (parcel$$6.readInt() == -1) {
			promoter = null;
		} else {
			promoter = readPromoter(parcel$$6);
		}
	}

	/**
	 * Mirror of writePromoter. Each list is rebuilt as a new ArrayList of the written size, and
	 * each element is read only when its presence marker is not -1.
	 */
	private Promoter readPromoter(Parcel parcel$$7) {
		ArrayList<Event> upcomingEvents$$0;
		ArrayList<SocialUser> followingUsers$$0;
		ArrayList<Event> pastEvents$$0;
		Promoter promoter$$2 = new Promoter();
		promoter$$2.description = parcel$$7.readString();
		promoter$$2.name = parcel$$7.readString();
		promoter$$2.id = parcel$$7.readInt();
		promoter$$2.followersCount = parcel$$7.readInt();
		final int upcomingEvents$$0_size = parcel$$7.readInt();
		// Any negative size yields a null list, although the writer only ever emits -1 for a null
		// list.
		if (upcomingEvents$$0_size < 0) {
			upcomingEvents$$0 = null;
		} else {
			upcomingEvents$$0 = new ArrayList<Event>();
			// A written size of 0 skips the loop and yields an empty list. For a size of 2,
			// exactly two markers are read, each followed by its element's fields when that
			// element is present.
			for (int i$$0 = 0; i$$0 < upcomingEvents$$0_size; i$$0++) {
				Event event$$1 = null;
				// Null elements are added as null, so list positions and sizes match the original
				// list.
				if (parcel$$7.readInt() != -1) {
					event$$1 = readEvent(parcel$$7);
				}
				upcomingEvents$$0.add(event$$1);
			}
		}
		promoter$$2.upcomingEvents = upcomingEvents$$0;
		promoter$$2.url = parcel$$7.readString();
		promoter$$2.logoImagePath = parcel$$7.readString();
		final int followingUsers$$0_size = parcel$$7.readInt();
		if (followingUsers$$0_size < 0) {
			followingUsers$$0 = null;
		} else {
			followingUsers$$0 = new ArrayList<SocialUser>();
			for (int i$$1 = 0; i$$1 < followingUsers$$0_size; i$$1++) {
				SocialUser socialLink$$1 = null;
				if (parcel$$7.readInt() != -1) {
					socialLink$$1 = readSocialLink(parcel$$7);
				}
				followingUsers$$0.add(socialLink$$1);
			}
		}
		promoter$$2.followingUsers = followingUsers$$0;
		final int pastEvents$$0_size = parcel$$7.readInt();
		if (pastEvents$$0_size < 0) {
			pastEvents$$0 = null;
		} else {
			pastEvents$$0 = new ArrayList<Event>();
			for (int i$$2 = 0; i$$2 < pastEvents$$0_size; i$$2++) {
				Event event$$2 = null;
				if (parcel$$7.readInt() != -1) {
					event$$2 = readEvent(parcel$$7);
				}
				pastEvents$$0.add(event$$2);
			}
		}
		promoter$$2.pastEvents = pastEvents$$0;
		promoter$$2.headerImagePath = parcel$$7.readString();
		promoter$$2.isPublicProfile = parcel$$7.readInt();
		return promoter$$2;
	}

	/**
	 * Mirror of writeEvent. It reads a nested promoter by recursing into readPromoter, matching
	 * the recursion on the write side.
	 */
	private Event readEvent(Parcel parcel$$8) {
		ArrayList<Artist> lineUp$$0;
		ArrayList<SocialUser> attendingUsers$$0;
		ArrayList<WhereToGoMusicGenre> musics$$0;
		Event event$$3 = new Event();
		event$$3.eventId = parcel$$8.readInt();
		final int lineUp$$0_size = parcel$$8.readInt();
		if (lineUp$$0_size < 0) {
			lineUp$$0 = null;
		} else {
			lineUp$$0 = new ArrayList<Artist>();
			for (int i$$3 = 0; i$$3 < lineUp$$0_size; i$$3++) {
				Artist venue$$1 = null;
				if (parcel$$8.readInt() != -1) {
					venue$$1 = readVenue(parcel$$8);
				}
				lineUp$$0.add(venue$$1);
			}
		}
		event$$3.lineUp = lineUp$$0;
		event$$3.externalTicketLink = parcel$$8.readString();
		event$$3.willAttendCount = parcel$$8.readInt();
		event$$3.description = parcel$$8.readString();
		event$$3.endDate = parcel$$8.readString();
		event$$3.name = parcel$$8.readString();
		final int attendingUsers$$0_size = parcel$$8.readInt();
		if (attendingUsers$$0_size < 0) {
			attendingUsers$$0 = null;
		} else {
			attendingUsers$$0 = new ArrayList<SocialUser>();
			for (int i$$4 = 0; i$$4 < attendingUsers$$0_size; i$$4++) {
				SocialUser socialLink$$2 = null;
				if (parcel$$8.readInt() != -1) {
					socialLink$$2 = readSocialLink(parcel$$8);
				}
				attendingUsers$$0.add(socialLink$$2);
			}
		}
		event$$3.attendingUsers = attendingUsers$$0;
		event$$3.guestListEnabled = parcel$$8.readInt();
		event$$3.headerImagePath = parcel$$8.readString();
		event$$3.published = parcel$$8.readString();
		event$$3.guestListLimitDate = parcel$$8.readString();
		// The promoter field is assigned explicitly in both branches, so a present marker always
		// replaces it with a freshly read object.
		if (parcel$$8.readInt() == -1) {
			event$$3.promoter = null;
		} else {
			event$$3.promoter = readPromoter(parcel$$8);
		}
		event$$3.guestListPrice = parcel$$8.readString();
		event$$3.bestPrice = parcel$$8.readString();
		event$$3.ticketPrice = parcel$$8.readString();
		event$$3.startDate = parcel$$8.readString();
		event$$3.guestListDescription = parcel$$8.readString();
		event$$3.venueName = parcel$$8.readString();
		final int musics$$0_size = parcel$$8.readInt();
		if (musics$$0_size < 0) {
			musics$$0 = null;
		} else {
			musics$$0 = new ArrayList<WhereToGoMusicGenre>();
			for (int i$$5 = 0; i$$5 < musics$$0_size; i$$5++) {
				WhereToGoMusicGenre secondaryVenue$$1 = null;
				if (parcel$$8.readInt() != -1) {
					secondaryVenue$$1 = readWhereToGoEntry(parcel$$8);
				}
				musics$$0.add(secondaryVenue$$1);
			}
		}
		event$$3.musics = musics$$0;
		event$$3.venueId = parcel$$8.readInt();
		return event$$3;
	}

	/**
	 * Mirror of writeVenue. It builds a new Artist and fills followingUsers, scalars, tracks and
	 * the remaining scalars in that written order.
	 */
	private Artist readVenue(Parcel parcel$$9) {
		ArrayList<SocialUser> followingUsers$$1;
		ArrayList<WhereToGoMusicGenre> tracks$$0;
		Artist venue$$2 = new Artist();
		final int followingUsers$$1_size = parcel$$9.readInt();
		if (followingUsers$$1_size < 0) {
			followingUsers$$1 = null;
		} else {
			followingUsers$$1 = new ArrayList<SocialUser>();
			for (int i$$6 = 0; i$$6 < followingUsers$$1_size; i$$6++) {
				SocialUser socialLink$$3 = null;
				if (parcel$$9.readInt() != -1) {
					socialLink$$3 = readSocialLink(parcel$$9);
				}
				followingUsers$$1.add(socialLink$$3);
			}
		}
		venue$$2.followingUsers = followingUsers$$1;
		venue$$2.artistId = parcel$$9.readInt();
		venue$$2.name = parcel$$9.readString();
		venue$$2.fullTrackUrl = parcel$$9.readString();
		venue$$2.clipPreviewUrl = parcel$$9.readString();
		final int tracks$$0_size = parcel$$9.readInt();
		if (tracks$$0_size < 0) {
			tracks$$0 = null;
		} else {
			tracks$$0 = new ArrayList<WhereToGoMusicGenre>();
			for (int i$$7 = 0; i$$7 < tracks$$0_size; i$$7++) {
				WhereToGoMusicGenre secondaryVenue$$2 = null;
				if (parcel$$9.readInt() != -1) {
					secondaryVenue$$2 = readWhereToGoEntry(parcel$$9);
				}
				tracks$$0.add(secondaryVenue$$2);
			}
		}
		venue$$2.tracks = tracks$$0;
		venue$$2.followersCount = parcel$$9.readInt();
		venue$$2.imageUrl = parcel$$9.readString();
		venue$$2.dataSource = parcel$$9.readString();
		return venue$$2;
	}

	/**
	 * Mirror of writeSocialLink. It sets each value through SocialUserAccessors in the order
	 * written: picture, last name, first name, user id, then public profile.
	 */
	private SocialUser readSocialLink(Parcel parcel$$10) {
		SocialUser socialLink$$4 = new SocialUser();
		SocialUserAccessors.setPicture(socialLink$$4, parcel$$10.readString());
		SocialUserAccessors.setLastName(socialLink$$4, parcel$$10.readString());
		SocialUserAccessors.setFirstName(socialLink$$4, parcel$$10.readString());
		SocialUserAccessors.setUserId(socialLink$$4, parcel$$10.readInt());
		SocialUserAccessors.setPublicProfile(socialLink$$4, parcel$$10.readInt());
		return socialLink$$4;
	}

	/**
	 * Mirror of writeWhereToGoEntry. It sets the three accessor-backed values first, then the
	 * public fields.
	 */
	private WhereToGoMusicGenre readWhereToGoEntry(Parcel parcel$$11) {
		WhereToGoMusicGenre secondaryVenue$$3 = new WhereToGoMusicGenre();
		WhereToGoAccessors.setName(secondaryVenue$$3, parcel$$11.readString());
		WhereToGoAccessors.setDistance(secondaryVenue$$3, parcel$$11.readInt());
		WhereToGoAccessors.setAddress(secondaryVenue$$3, parcel$$11.readString());
		secondaryVenue$$3.name = parcel$$11.readString();
		secondaryVenue$$3.id = parcel$$11.readInt();
		secondaryVenue$$3.imageUrl = parcel$$11.readString();
		// Only 1 reads as true; 0, or any other int, reads as false.
		secondaryVenue$$3.selected = parcel$$11.readInt() == 1;
		return secondaryVenue$$3;
	}

	/**
	 * Returns the wrapped object, which is null when null was wrapped or when the marker read was
	 * -1.
	 */
	public Promoter getPromoter() {
		return promoter;
	}

	/**
	 * Android locates this field by the name CREATOR when unmarshalling, so it must stay public,
	 * static and named exactly so. createFromParcel delegates to the Parcel constructor.
	 */
	public static final Creator<Promoter$$Parcelable> CREATOR = new Creator<Promoter$$Parcelable>() {
		public Promoter$$Parcelable createFromParcel(Parcel parcel$$12) {
			return new Promoter$$Parcelable(parcel$$12);
		}

		// Returns an array of the requested size with every slot null, as Android expects from
		// newArray.
		public Promoter$$Parcelable[] newArray(int size) {
			return new Promoter$$Parcelable[size];
		}
	};

	/**
	 * Implements ParcelWrapper by returning the same object as getPromoter.
	 */
	@Override
	public Object getParcel() {
		return getPromoter();
	}
}
