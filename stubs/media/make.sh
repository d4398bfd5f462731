#!/bin/sh
# Regenerates the sample songs that the media-store stand-in (stubs/mediastore) scans under Robolectric.
# Three ~2 s mono MP3s (sine tones, 16 kbit/s, a few KB each), tagged title/artist/album (ID3v2.3);
# "Blue Hour" also carries unsynchronised lyrics (USLT frame, language eng).
# Needs Debian's sox, lame, id3v2:  apt-get install -y sox lame id3v2
# Usage: sh stubs/media/make.sh   (writes next to this script: Rock/, Jazz/)
set -e
cd "$(dirname "$0")"
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

# song FILE SECONDS HERTZ TITLE ARTIST ALBUM
song() {
  mkdir -p "$(dirname "$1")"
  sox -n -r 22050 -c 1 "$tmp/s.wav" synth "$2" sine "$3" fade 0.05 "$2" 0.1 vol 0.5
  lame --quiet -m m -b 16 --id3v2-only --tt "$4" --ta "$5" --tl "$6" "$tmp/s.wav" "$1"
}

song "Rock/amber_road.mp3" 2.0 440 "Amber Road" "Dusty Cole"  "Night Drive"
song "Rock/coastline.mp3"  2.2 523 "Coastline"  "Dusty Cole"  "Night Drive"
song "Jazz/blue_hour.mp3"  1.8 330 "Blue Hour"  "Marla Quinn" "Late Set"

# Lyrics: id3v2 takes USLT as DESCRIPTION:TEXT:LANGUAGE (empty description; no ':' in the text).
id3v2 -2 --USLT ":$(printf 'The lamps come on along the quay\nThe horns go soft, the light goes blue\nOne more chorus, then home with you'):eng" \
  Jazz/blue_hour.mp3
