
p.png
size:1,1
repeat:none
first
bounds:0,0,64,64
firstTitle
bounds:0,0,64,64
firstTitleJapan
bounds:0,0,64,64
firstTitleKorea
bounds:0,0,64,64
loadG
bounds:0,0,64,64
weloading
bounds:0,0,64,64
