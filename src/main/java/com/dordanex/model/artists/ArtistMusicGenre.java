/*
 * Artist music style whose id_music_style and music_style values are what getId and getName
 * return, in place of NamedItem's inherited ones.
 */
package com.dordanex.model.artists;

import com.dordanex.model.NamedItem;
import com.google.gson.annotations.SerializedName;

public class ArtistMusicGenre extends NamedItem
{
	@SerializedName(value = "id_music_style")
	protected int musicStyleId;
	
	@SerializedName(value = "music_style")
	protected String musicStyleName;
	
	protected String musicStyleSlug;

	@Override
	public int getId()
	{
		return musicStyleId;
	}
	
	@Override
	public String getName()
	{
		return musicStyleName;
	}
}
