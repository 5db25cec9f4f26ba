package adplacement

typealias AdPlacements = ads.AdPlacements
