package com.dordanex.model.social;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A simple social networking user class
 */
public class SocialUser
{
	@SerializedName("name")
	protected String firstName;

	@SerializedName("surname")
	protected String lastName;

	@SerializedName("picture")
	protected String picture;

	@SerializedName("id_user")
	protected int userId;

	@SerializedName("is_public_profile")
	protected int publicProfile;

	public boolean isPublicProfile(){
		// Any nonzero value counts as public, not only 1.
		return  (publicProfile != 0);
	}
	/** Returns the full name (first name + surname) */
	public String getFullName()
	{
		// Null names are replaced with "" in the fields themselves, so calling this changes the
		// object.
		if (firstName == null)
		{
			firstName = "";
		}

		if (lastName == null)
		{
			lastName = "";
		}

		// trim drops the joining space when one part is empty. For example, firstName "A" with
		// lastName null yields "A", not "A ".
		return (firstName + " " + lastName).trim();
	}

	/** Returns the picture, or an empty string if there is none */
	public String getPicture()
	{
		// Like getFullName, this stores "" into the field when picture is null.
		if (picture == null)
		{
			picture = "";
		}

		return picture;
	}

	/** Returns the user's ID */
	public int getUserId()
	{
		return userId;
	}

	public void setFirstName(String newFirstName)
	{
		firstName = newFirstName;
	}

	public void setLastName(String newLastName)
	{
		lastName = newLastName;
	}

	public void setPicture(String newPicture)
	{
		picture = newPicture;
	}

	public void setUserId(int newId)
	{
		userId = newId;
	}

	public void setPublicProfile(int isPublicProfile)
	{
		publicProfile = isPublicProfile;
	}

	/**
	 * Checks if the current user is contained in a list of users
	 * @param users The list to check
	 * @return true if the user is in the list, false otherwise
	 */
	public boolean containsUser(ArrayList<SocialUser> users)
	{
		// Matches on userId only. Names and picture are ignored.
		for (SocialUser user : users)
		{
			if (user.getUserId() == userId)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Removes a certain user from a list of users
	 * @param users The list to remove from
	 * @return The list without the current user (if successful)
	 */
	public ArrayList<SocialUser> removeUser(ArrayList<SocialUser> users)
	{
		// Removes only the first user with the same userId. Returning straight after remove stops
		// the for-each loop from advancing over the changed list. The same list instance is
		// returned, changed in place.
		for (SocialUser user : users)
		{
			if (user.getUserId() == userId)
			{
				users.remove(user);
				return users;
			}
		}

		return users;
	}
}
