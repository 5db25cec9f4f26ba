package com.bralerix.data.model

/** An entry of the store lists (themes, wallpapers, packs, text art...). */
interface Item
